/*
 * Sends each captured chat image to a server-side check only when the remote setting
 * chatImageCheck equals 1. Any other value, or a context that is not a FragmentActivity, lets the
 * image through at once. Otherwise a ChatImageCheckJob is launched in the activity's
 * lifecycleScope, and that job alone answers the callback.
 */
package app.im

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welronix.dmg.data.DmgServerConfigManager
import com.netease.yunxin.kit.chatkit.ui.IChatCapturedImageInterceptor
import java.io.File
import kotlinx.coroutines.launch

object ChatImageInterceptor : IChatCapturedImageInterceptor {

    override fun onCapturedImage(
        context: Context,
        imagePath: String,
        callback: IChatCapturedImageInterceptor.Callback,
    ) {
        val mode = DmgServerConfigManager.settings.chatImageCheck
        if (mode != 1) {
            Log.d("[DMGChatImageCheck]", "chatImageCheck disabled, proceed path=$imagePath")
            callback.onProceed()
            return
        }

        // Without a FragmentActivity there is no lifecycle scope or dialog host, so the check is
        // skipped and the image proceeds unchecked.
        val activity = context as? FragmentActivity
        if (activity == null) {
            Log.w("[DMGChatImageCheck]", "context not FragmentActivity, skip check path=$imagePath")
            callback.onProceed()
            return
        }

        activity.lifecycleScope.launch {
            ChatImageCheckJob(activity, imagePath, callback).execute()
        }
    }

    /** 删除已拍摄的临时图片，失败时仅记录日志。 */
    internal fun deleteCapturedImage(imagePath: String) {
        // File.delete returns false for a file that is not there. runCatching covers exceptions
        // such as a SecurityException.
        runCatching {
            val deleted = File(imagePath).delete()
            Log.i("[DMGChatImageCheck]", "deleteCapturedImage path=$imagePath deleted=$deleted")
        }.onFailure { error ->
            Log.w("[DMGChatImageCheck]", "deleteCapturedImage failed path=$imagePath err=$error")
        }
    }
}
