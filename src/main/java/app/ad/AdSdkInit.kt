/*
 * Initializes the ad SDK once and lets callers wait until it is ready. initIfNeeded calls init and
 * start only when three things hold: the SDK is not yet ready, no init is in progress and an app
 * id resolves. runWhenReady calls initIfNeeded, then either runs the callback at once or posts a
 * retry on the main-thread handler. Both flags are volatile, so reads from other threads see the
 * latest value.
 */
package app.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.common.AppUtils
import app.dialog.LoadingDialog
import app.reward.RewardFlow
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgPrefs
import kotlin.jvm.internal.Ref

object AdSdkInit {
    @Volatile
    @JvmField
    var sdkReady = false

    @Volatile
    @JvmField
    var initStarted = false

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun describe(): String =
        "sdkReady=$sdkReady initStarted=$initStarted TTAdSdk=${TTAdSdk.isSdkReady()}"

    @JvmStatic
    fun initIfNeeded(context: Context) {
        // The SDK's own ready state is copied in first, so a ready SDK skips init even if sdkReady
        // was never set here.
        if (TTAdSdk.isSdkReady()) {
            sdkReady = true
        }
        if (sdkReady) {
            Log.d("[DMGAd]", "initIfNeeded skip already ready")
            return
        }
        if (initStarted) {
            Log.d("[DMGAd]", "initIfNeeded skip init in progress")
            return
        }
        val appIdEmpty = AppUtils.resolveAppId().isBlank()
        if (appIdEmpty) {
            Log.d("[DMGAd]", "canInitSdk csjAppID empty -> false")
        }
        if (appIdEmpty) {
            Log.d("[DMGAd]", "initIfNeeded skip empty csjAppID")
            return
        }
        val appId = AppUtils.resolveAppId()
        // initStarted is set before init so that overlapping calls return early. Only the first
        // four characters of the app id are logged.
        initStarted = true
        Log.d("[DMGAd]", "initIfNeeded start appId=${appId.take(4)}*** mediation=true debug=false")
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getString(R.string.app_name))
                .useMediation(true)
                .debug(false)
                .supportMultiProcess(false)
                .build()
        )
        TTAdSdk.start(SdkStartCallback())
    }

    /**
     * The free-chat gate's "support" choice: shows a reward video. A delivered reward runs
     * onAuthDone; a video closed without it leaves the chat.
     */
    @JvmStatic
    fun showChatRewardAd(activity: FragmentActivity, prefs: DmgPrefs, onAuthDone: () -> Unit) {
        val release = RewardBlock(Ref.ObjectRef(), Ref.ObjectRef(), 0)
        LoadingDialog.show(activity, activity.getString(R.string.csj_ad_loading), false)
        initIfNeeded(activity.applicationContext)
        val controller = RewardVideoController(activity)
        controller.showRewardAd(RewardFlow(release, prefs, controller, release, activity, { activity.finish() }, onAuthDone))
    }

    @JvmStatic
    fun isSdkReady(): Boolean {
        return sdkReady || TTAdSdk.isSdkReady()
    }

    @JvmStatic
    fun runWhenReady(context: Context, retryLeft: Int, callback: FeedLoadCallback) {
        val appContext = context.applicationContext
        initIfNeeded(appContext)
        if (TTAdSdk.isSdkReady()) {
            sdkReady = true
        }
        if (sdkReady) {
            callback.invoke(true)
            return
        }
        // Only a non-positive retryLeft reports false, and a ready SDK still wins on the last
        // retry.
        if (retryLeft <= 0) {
            Log.w("[DMGAd]", "runWhenReady timeout ${describe()}")
            callback.invoke(false)
            return
        }
        Log.d("[DMGAd]", "runWhenReady wait retryLeft=$retryLeft")
        // Poll again shortly until the SDK reports ready or the retries run out
        mainHandler.postDelayed(RetryRunnable(context, retryLeft, callback, 0), 300L)
    }
}
