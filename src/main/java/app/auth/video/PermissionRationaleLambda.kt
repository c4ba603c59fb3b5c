/*
 * Runs one of two choices from the permission rationale prompt: action 0 launches the permission
 * request, and any other value logs the refusal and closes the screen.
 */
package app.auth.video

import android.util.Log
import com.welronix.dmg.ui.auth.RealAuthVideoActivity

class PermissionRationaleLambda(
    val activity: RealAuthVideoActivity,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> activity.permissionLauncher.launch(RealAuthVideoActivity.REQUIRED_PERMISSIONS)
            else -> {
                Log.i("[DMGRealAuthVideo]", "auth video rationale denied")
                activity.teardownAndFinish()
            }
        }
    }
}
