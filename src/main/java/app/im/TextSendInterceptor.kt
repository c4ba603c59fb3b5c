/*
 * Gates outgoing chat text on a check chosen by DmgConfiguration.textCheckMode: 0 skips it, 1
 * checks inline, and any other value runs a TextSendCheckJob in the activity's lifecycleScope.
 * Each path calls exactly one of the callback's onProceed or onCancel. A single AtomicBoolean
 * allows one check at a time. It is set in onBeforeTextSend and released in handleCheckResult,
 * which both checking paths call last.
 */
package app.im

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.config.DmgConfiguration
import com.welronix.dmg.R
import com.netease.yunxin.kit.chatkit.ui.IChatTextSendInterceptor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

private const val TAG = "[DMGChatTextCheck]"

/**
 * 文本消息发送前校验拦截器。
 */
object TextSendInterceptor : IChatTextSendInterceptor {
    /**
     * This is true from a successful compareAndSet until handleCheckResult's finally block, and a
     * second send during that span is cancelled.
     */
    private val checking = AtomicBoolean(false)

    override fun onBeforeTextSend(context: Context, text: String, callback: IChatTextSendInterceptor.Callback) {
        // 模式 0 表示不校验
        if (DmgConfiguration.textCheckMode == 0) {
            Log.d(TAG, "text send check skip shouldCheck=false mode=${DmgConfiguration.textCheckMode}")
            callback.onProceed()
            return
        }
        // Without a FragmentActivity there is no lifecycleScope to run the check in, so the text
        // is sent unchecked.
        val activity = context as? FragmentActivity
        if (activity == null) {
            Log.w(TAG, "text send check skip context not FragmentActivity")
            callback.onProceed()
            return
        }
        if (!checking.compareAndSet(false, true)) {
            Log.w(TAG, "text send check skip already checking")
            callback.onCancel()
            return
        }
        // The mode is read once here, so the value logged, tested and passed to the job is the
        // same.
        val checkMode = DmgConfiguration.textCheckMode
        Log.i(TAG, "text send check start mode=$checkMode contentLen=${text.trim().length}")
        // 模式 1 同步校验，其余模式在协程中校验
        if (checkMode == 1) {
            val blocked = DmgConfiguration.isSensitiveText(text)
            handleCheckResult(activity, text, blocked, checkMode, callback)
            return
        }
        activity.lifecycleScope.launch {
            TextSendCheckJob(checkMode, activity, text, callback).run()
        }
    }

    /**
     * Blocked text shows a toast only while the activity is neither finishing nor destroyed, then
     * cancels. Otherwise the send proceeds. The finally block clears checking even if a callback
     * throws, so later sends are not refused.
     */
    fun handleCheckResult(
        activity: FragmentActivity,
        text: String,
        blocked: Boolean,
        mode: Int,
        callback: IChatTextSendInterceptor.Callback,
    ) {
        try {
            Log.i(TAG, "text send check result forbidden=$blocked mode=$mode contentLen=${text.trim().length}")
            if (blocked) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    Toast.makeText(activity, activity.getString(R.string.chat_send_sensitive_blocked), Toast.LENGTH_SHORT).show()
                    Log.d("[DMGChatSensitive]", "showSendBlockedTip")
                }
                callback.onCancel()
            } else {
                callback.onProceed()
            }
        } finally {
            checking.set(false)
        }
    }
}
