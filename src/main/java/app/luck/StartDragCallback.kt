/*
 * Hands the given view holder to the activity's dragHelper to begin a drag on demand.
 */
package app.luck

import androidx.recyclerview.widget.RecyclerView
import com.welronix.dmg.ui.luck.LuckPublishActivity

internal class StartDragCallback(val activity: LuckPublishActivity) : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(holder: RecyclerView.ViewHolder) {
        activity.dragHelper.startDrag(holder)
    }
}
