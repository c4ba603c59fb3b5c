/* Taps on the profile edit header: the portrait (0) and its change button (1) both pick a new avatar. */
package app.listeners

import android.view.View
import app.common.AppUtils
import com.welronix.dmg.ui.person.PersonEditActivity

internal class PersonEditClickListener(
    private val activity: PersonEditActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The picked image comes back through PersonEditAlbumCallback 1, which keeps it as avatarMedia.
        AppUtils.openImagePicker(activity, PersonEditAlbumCallback(activity, 1))
    }
}
