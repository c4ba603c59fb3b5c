/*
 * Selector 0 passes the current photos, together with a selector-0 PublishPreviewCallback, to the
 * picker call; that callback replaces the adapter's list with whatever list it receives. Any other
 * selector closes the screen with RESULT_OK.
 */
package app.circle

import android.app.Activity
import com.welronix.dmg.ui.theme.ThemePublishActivity

class PublishAction(
    val activity: ThemePublishActivity,
    val selector: Int
) : () -> Unit {

    override fun invoke() {
        when (selector) {
            0 -> {
                // Open the image picker with the current photos
                val existing = activity.photoAdapter.items
                com.bumptech.glide.c_2.G(activity, existing, 9, PublishPreviewCallback(activity, 0))
            }
            else -> {
                // Finish with RESULT_OK
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
