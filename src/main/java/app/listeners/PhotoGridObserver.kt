/* Resizes the profile edit header whenever the photo grid's items change. */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import com.welronix.dmg.ui.person.PersonEditActivity

internal class PhotoGridObserver(private val activity: PersonEditActivity) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = activity.updateHeaderHeight()
}
