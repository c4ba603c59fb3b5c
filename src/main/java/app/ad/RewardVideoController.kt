/*
 * Loads and shows a rewarded video ad for one activity and turns its outcome into a single reward
 * or close notice. showRewardAd resets the per-show flags and checks AppUtils for a block reason.
 * If there is none, it starts a load whose listener gets the callback and this controller.
 * tryShowLoadedAd shows the ad only once rewardAd is set, its mediation manager reports ready and
 * a callback exists, and at most once per show. dealRewardAndClose and onUserClosed each post a
 * RewardRunnable to the main thread, guarded by flags so each posts at most once per show. destroy releases the ad, and
 * dismissRewardPages finishes other ad-like activities found by reflection.
 */
package app.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.common.AppUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.welronix.dmg.data.DmgServerConfigManager

/**
 * 激励视频控制器。
 */
class RewardVideoController(val activity: Activity) {

    /**
     * Main-thread handler for every posted RewardRunnable; cancelPendingTask removes pendingTask
     * from it.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var rewardAd: TTRewardVideoAd? = null
    @JvmField
    var callback: RewardCallback? = null
    /**
     * Per-show flags, all reset by showRewardAd: rewardDelivered blocks a second
     * dealRewardAndClose, and userClosed, rewarded or rewardPosted block onUserClosed.
     */
    @JvmField
    var rewarded = false
    @JvmField
    var rewardPosted = false
    var rewardDelivered = false
    var userClosed = false
    private var adShown = false
    @JvmField
    var timestamp = 0L
    var pendingTask: RewardRunnable? = null

    fun showRewardAd(callback: RewardCallback) {
        // The callback and flags are reset before the block check, so even a refused show carries
        // no state over from the previous show.
        this.callback = callback
        this.rewarded = false
        this.rewardPosted = false
        this.rewardDelivered = false
        this.userClosed = false
        this.adShown = false
        // Drops any runnable still queued from an earlier show so it can't fire during this one.
        cancelPendingTask()

        AppUtils.logConfigSnapshot("rewardShow")
        val blockReason = AppUtils.getAdBlockReason()
        // A non-null reason ends the show at once through onError2, and no load is started.
        if (blockReason != null) {
            Log.d("[DMGAd]", "show skip reason=$blockReason")
            callback.onError2("ad disabled: $blockReason")
            return
        }

        // Trimmed so stray whitespace in the server setting never reaches the ad slot.
        val codeId = DmgServerConfigManager.settings.csjAdRewardVideo.trim()
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(1)
            .build()
        Log.d("[DMGAd]", "load start codeId=$codeId")
        // The load is asynchronous and nothing is shown here; this controller is handed to the
        // listener so a later step can reach rewardAd and tryShowLoadedAd.
        adNative.loadRewardVideoAd(
            adSlot,
            RewardVideoLoadListener(callback, this),
        )
    }

    fun cancelPendingTask() {
        pendingTask?.let { mainHandler.removeCallbacks(it) }
        pendingTask = null
    }

    /**
     * Each guard logs and returns, so calling this before the ad arrives or is ready does nothing;
     * from only labels the log line.
     */
    fun tryShowLoadedAd(from: String) {
        val ad = rewardAd
        if (ad == null) {
            Log.w("[DMGAd]", "tryShowLoadedAd from=$from ad null")
            return
        }

        if (!ad.mediationManager.isReady) {
            Log.d("[DMGAd]", "tryShowLoadedAd from=$from not ready yet")
            return
        }

        val cb = callback
        if (cb == null) {
            Log.w("[DMGAd]", "tryShowLoadedAd from=$from callback null")
            return
        }

        if (adShown) {
            Log.d("[DMGAd]", "tryShowLoadedAd from=$from already shown")
            return
        }
        adShown = true

        Log.d("[DMGAd]", "tryShowLoadedAd from=$from showRewardVideoAd")
        // The interaction listener is attached just before showing, so its events go to the
        // current callback and controller.
        ad.setRewardAdInteractionListener(RewardInteractionListener(cb, this))
        ad.showRewardVideoAd(activity)
    }

    /**
     * Runs once per show: the first call sets rewardDelivered and posts RewardRunnable(this, 1),
     * and later calls only log until showRewardAd clears the flag.
     */
    fun dealRewardAndClose(from: String) {
        if (rewardDelivered) {
            Log.d("[DMGAd]", "deliverRewardSuccessIfNeeded skip duplicate from=$from")
            return
        }

        rewardDelivered = true
        // Removes any queued pendingTask before posting, so only this delivery stays waiting.
        cancelPendingTask()

        Log.d("[DMGAd]", "deliverRewardSuccessIfNeeded from=$from")
        val task = RewardRunnable(this, 1)
        mainHandler.post(task)
    }

    fun onUserClosed() {
        // A repeat close, or a close after a reward was posted, is dropped, so
        // RewardRunnable(this, 2) is posted at most once per show.
        if (userClosed || rewarded || rewardPosted) {
            Log.d("[DMGAd]", "dispatchUserClosed skip duplicate or rewarded")
            return
        }

        userClosed = true
        val task = RewardRunnable(this, 2)
        mainHandler.post(task)
    }

    /**
     * Afterwards rewardAd and callback are null, so tryShowLoadedAd returns at its first check
     * until a new ad is set.
     */
    fun destroy() {
        Log.d("[DMGAd]", "destroy")
        cancelPendingTask()
        rewardAd?.mediationManager?.destroy()
        rewardAd = null
        callback = null
    }

    // 关闭当前页面以外的激励广告页面
    fun dismissRewardPages() {
        // Reads every live Activity from ActivityThread's private mActivities map by reflection.
        // Any exception, such as a missing field, yields an empty list, and then nothing is
        // finished.
        val activities = try {
            val atClass = Class.forName("android.app.ActivityThread")
            val atMethod = atClass.getMethod("currentActivityThread")
            val currentAt = atMethod.invoke(null)
            val mActivitiesField = atClass.getDeclaredField("mActivities")
            mActivitiesField.isAccessible = true
            val records = mActivitiesField.get(currentAt) as Map<*, *>
            val result = ArrayList<Activity>()
            for (r in records.values) {
                if (r == null) continue
                val f = r.javaClass.getDeclaredField("activity").apply { isAccessible = true }
                (f.get(r) as? Activity)?.let { result.add(it) }
            }
            result
        } catch (e: Exception) {
            Log.w("[DMGAd]", "findAllActivities failed ${e.message}")
            emptyList()
        }

        for (a in activities) {
            // The controller's own activity is never finished.
            if (a == activity) continue
            val name = a.javaClass.name
            // Matching ignores case. Because && binds tighter than ||, the last test needs both
            // "Reward" and "Ad": a name containing "RewardAd" matches, but "RewardPage" does not.
            val shouldFinish = name.contains("RewardVideo", true) ||
                name.contains("Rewarded", true) ||
                name.contains("FullScreenVideo", true) ||
                name.contains("Reward", true) && name.contains("Ad", true)
            if (shouldFinish) {
                Log.d("[DMGAd]", "dismissRewardAdPage finish $name")
                a.finish()
            }
        }
    }

}
