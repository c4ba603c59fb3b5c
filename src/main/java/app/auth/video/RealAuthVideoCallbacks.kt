/*
 * Handles the result of the camera and microphone permission request and lays out the screen
 * around system bars. A permission result first dismisses the top dialog, then either finishes the
 * screen or starts the camera provider. Inset changes pad the top bar and lift every bottom
 * control above the navigation bar.
 */
package app.auth.video

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.dialog.dismissTop
import com.welronix.dmg.R
import com.welronix.dmg.ui.auth.RealAuthVideoActivity

class RealAuthVideoCallbacks(
    val activity: RealAuthVideoActivity,
) : ActivityResultCallback<Map<String, Boolean>>,
    OnApplyWindowInsetsListener {
    override fun onActivityResult(result: Map<String, Boolean>) {
        dismissTop()
        // A permission missing from the result map counts as denied, because only an explicit true
        // passes.
        val allGranted = RealAuthVideoActivity.REQUIRED_PERMISSIONS.all { result[it] == true }
        if (!allGranted) {
            Log.w("[DMGRealAuthVideo]", "camera/mic permission denied")
            Toast.makeText(activity, R.string.real_auth_video_permission_denied, Toast.LENGTH_SHORT).show()
            activity.teardownAndFinish()
            return
        }
        activity.setupCameraProvider()
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val bars =
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The top bar is padded by the status bar inset.
        activity.binding.layoutTopBar
            .setPadding(0, bars.top, 0, 0)
        // Keep the bottom controls above the navigation bar
        val bottomPad = bars.bottom
        // For example, a 48px navigation bar and a dpToPx(100) of 300px give a bottom margin of
        // 348px.
        activity.binding.btnStartRecord.updateLayoutParams<FrameLayout.LayoutParams> {
            bottomMargin = bottomPad + activity.dpToPx(100)
        }
        activity.binding.layoutRecordControls.updateLayoutParams<FrameLayout.LayoutParams> {
            bottomMargin = bottomPad + activity.dpToPx(100)
        }
        activity.binding.layoutPreviewControls.updateLayoutParams<FrameLayout.LayoutParams> {
            bottomMargin = bottomPad + activity.dpToPx(100)
        }
        activity.binding.tvRecordTime.updateLayoutParams<FrameLayout.LayoutParams> {
            // The timer sits 44dp higher than the control rows, so it stays above them.
            bottomMargin = bottomPad + activity.dpToPx(144)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
}
