/*
 * Adapts many ad SDK listener callbacks, plus a few loader, upload-failure and preview callbacks,
 * onto one class whose role is picked by the integer kind and whose data is the target object.
 * Each callback casts target to the type its role expects, fills a SparseArray event map keyed by
 * fixed integer codes, and hands it to the adCallback of that object, so every receiver sees one
 * message shape. Load callbacks create, on first use, the holder that later click, show, close and
 * video callbacks read, so those later events are dropped until a load callback has run. A
 * separate path streams downloaded data into a temp file inside a cache directory under the app
 * cache dir.
 */
package ads

import a.FileUtils
import app.core.CacheContext
import app.privacy.PrivacySettings
import app.ad.AdViewCallback
import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.camera.core.impl.h_2
import b3.AdCallbackHolder
import c0.AssetLoader
import c0.DataLoaderFactory
import c0.LoadRequest
import c0.LoaderCallback
import c0.ModelLoader
import c0.ThrottleTimer
import com.bumptech.glide.load.data.e
import com.bumptech.glide.load.data.k_2
import com.airbnb.lottie.network.FileExtension as CacheKey
import com.google.android.material.button.a_2
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.netease.yunxin.artemis.Artemis
import com.netease.yunxin.artemis.ArtemisTask.YXArtemisFile
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
import d0.FileDecoder
import report.AdReportHelper
import g.AdErrorWrapper
import g.ExpressAdHolder
import g.InterstitialAdHolder
import g.InterstitialAdWrapper
import g.MediaAdHolder
import g.NativeAdHolder
import g.NativeAdResult
import g.RewardAdHolder
import g.RewardAdWrapper
import g.VideoAdHolderB
import app.common.AppUtils
import j0.HandlerCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.ArrayDeque
import n3.ExternalPreviewCallback
import n3.NativeAdCallback
import n3.RewardCallback
import markdown.parser.SpannableHolder
import org.json.JSONObject
import s8.TextSource
import t6.ListenerBase

class AdListenerAdapter : DataLoaderFactory, LoaderCallback, a_2, ListenerBase, NativeADUnifiedListener,
    NativeADEventListener, NativeADMediaListener, UnifiedInterstitialMediaListener,
    UnifiedInterstitialADListener, NativeExpressMediaListener,
    RewardVideoADListener, ADRewardListener, OnExternalPreviewEventListener {

    companion object {
        /**
         * Static slot for a shared adapter; it stays null until some caller assigns it.
         */
        @JvmField
        var sInstance: AdListenerAdapter? = null

        /**
         * Builds the cache file name from the key and the extension of cacheKey; with temp set,
         * ".temp" goes before the extension.
         */
        @JvmStatic
        fun buildCacheFileName(key: String, cacheKey: CacheKey, temp: Boolean): String {
            val extension = cacheKey.extension
            return "lottie_cache_" + key.replace(Regex("\\W+"), "") + if (temp) ".temp" + extension else extension
        }
    }

    // Selects which listener role this instance plays; target is the object that role works on.
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Cache role: target is a CacheContext, which getNetworkCacheDir and writeToCache both cast
     * to, so only instances built here may call them.
     */
    constructor(context: Context) {
        kind = 2
        target = CacheContext(context, 0)
    }

    /**
     * Builds target from kind alone; every kind not listed gets an empty ArrayDeque.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            5 -> target = ThrottleTimer(500L)
            // Kind 8 nests a kind-5 adapter whose target is the 500 ms ThrottleTimer.
            // createLoader's default branch later hands that nested adapter to FileDecoder.
            8 -> target = AdListenerAdapter(5)
            19 -> {
                target = Any()
                Handler(Looper.getMainLooper(), HandlerCallback(1, this))
            }
            else -> target = ArrayDeque<Any?>()
        }
    }

    /**
     * Preview role: kind 25 stores the lambda that onPreviewDelete casts target back to and calls.
     */
    constructor(listener: (Int) -> Unit) {
        kind = 25
        target = listener
    }

    private fun releaseResources() {
    }

    /**
     * Copies input into a temp-named file in the network cache dir and returns it. The file keeps
     * its ".temp" name here. Requires target to be a CacheContext.
     */
    @Throws(IOException::class)
    fun writeToCache(key: String, input: InputStream, cacheKey: CacheKey): File {
        val fileName = buildCacheFileName(key, cacheKey, true)
        val file = File(getNetworkCacheDir(), fileName)
        // The finally closes input even when the copy throws, and use closes the output stream, so
        // neither stream leaks on an IOException. The IOException still propagates to the caller.
        try {
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1 at end of stream. Only the
                // bytes actually read are written, so a short final chunk is not padded.
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        } finally {
            input.close()
        }
        return file
    }

    /**
     * Returns the builder only when target is a SpannableHolder whose builder is non-empty; an
     * empty builder, a null target or another TextSource gives null. A target that is not a
     * TextSource fails the cast.
     */
    fun getStringBuilder(): StringBuilder? {
        val textSource = target as TextSource?
        if (textSource is SpannableHolder) {
            val sb = textSource.string.builder
            if (sb.length != 0) {
                return sb
            }
        }
        return null
    }

    /**
     * Always builds a k_2 from the asset manager and key, passing 1 as its third argument,
     * whatever the kind.
     */
    override fun createFetcher(manager: AssetManager, key: String): e {
        return k_2(manager, key, 1)
    }

    /**
     * Kind 4 expects target to be an AssetManager and passes this adapter along; every other kind
     * expects target to be another AdListenerAdapter, as kind 8 sets up.
     */
    override fun createLoader(factory: LoadRequest): ModelLoader {
        return when (kind) {
            4 -> AssetLoader(target as AssetManager, this)
            else -> FileDecoder(target as AdListenerAdapter)
        }
    }

    /**
     * Passes the message straight to showError; target must be an AdViewCallback.
     */
    fun forwardMessage(msg: String) {
        (target as AdViewCallback).showError(msg)
    }

    /**
     * Builds a JSON report for a failed upload task and always sends it, even if building the JSON
     * partly failed. Target must be a YXArtemisFile.
     */
    override fun onTaskFailed(failCode: Int, result: ByteArray?) {
        val file = target as YXArtemisFile
        val currentTimeMillis = System.currentTimeMillis()
        val jsonObject = JSONObject()
        try {
            // The fail code is stored on the file before any JSON work, so it is kept even if a
            // later put throws.
            file.mCode = failCode
            jsonObject.put("code", failCode)
            jsonObject.put("objectName", file.objectName)
            jsonObject.put("bucket", file.bucket)
            val storageType = file.storageType
            // Storage type ordinals 0, 1 and 2 map to the short names below; any other ordinal
            // reports an empty type.
            val typeStr = when (storageType.ordinal) {
                0 -> "nos"
                1 -> "aws"
                2 -> "oss"
                else -> ""
            }
            jsonObject.put("type", typeStr)
            // Elapsed time is the current time minus the file's startMill, both in milliseconds.
            jsonObject.put("cost_time", currentTimeMillis - file.startMill)
            jsonObject.put("file_size", file.fileSize)
            // A null result makes !! throw inside the try. The empty catch swallows it, so the
            // report goes out with every field except failed_msg.
            jsonObject.put("failed_msg", String(result!!))
        } catch (th: Throwable) {
        }
        // Sent outside the try, so a report always goes out with whatever fields were filled in
        // before any failure.
        Artemis.f.a().b(file, "task_failed", jsonObject.toString(), file.mReportAddr)
    }

    /**
     * Reward-role click. Target must be a RewardAdWrapper, and the event is dropped until onADLoad
     * or onVideoCached has created the holder and that holder has an adCallback.
     */
    override fun onADClick() {
        AppUtils.logDebug("adn onADClick")
        val adHolder = (this.target as RewardAdWrapper).rewardAdHolder
        if (adHolder != null && adHolder.adCallback != null) {
            val hashMap = SparseArray<Any?>()
            // The event code goes to the helper with the same two keys, -99999987 and -99999985,
            // that the load handlers below fill by hand.
            AdReportHelper.putEventType(60004, hashMap,
                -99999987, -99999985, Void::class.java)
            adHolder.adCallback?.apply(hashMap)
        }
    }

    /**
     * Role-dependent click: 11 goes to the native result, 14 to an interstitial wrapper's holder,
     * and 20 to the preview callback. Any other kind treats target as a NativeAdCallback and
     * reports code 1009.
     */
    override fun onADClicked() {
        when (kind) {
            11 -> {
                AppUtils.logDebug("onADClicked")
                (target as NativeAdResult).dispatchClick()
            }
            14 -> {
                AppUtils.logDebug("onADClicked")
                val adHolder = (this.target as InterstitialAdWrapper).interstitialAdHolder
                if (adHolder != null && adHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60004, hashMap,
                        -99999987, -99999985, Void::class.java)
                    adHolder.adCallback?.apply(hashMap)
                }
            }
            20 -> {
                (target as ExternalPreviewCallback).onAdClicked()
            }
            else -> {
                // A NativeAdCallback is used through its AdCallbackHolder type, the same shape the
                // reward path's RewardCallback is read through.
                val callbackHolder: AdCallbackHolder = target as NativeAdCallback
                if (callbackHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(1009, hashMap,
                        -99999987, -99999985, Void::class.java)
                    callbackHolder.adCallback?.apply(hashMap)
                }
            }
        }
    }

    /**
     * Reward-role close; same holder preconditions as onADClick, reported with code 60006.
     */
    override fun onADClose() {
        AppUtils.logDebug("adn onADClose")
        val adHolder = (this.target as RewardAdWrapper).rewardAdHolder
        if (adHolder != null && adHolder.adCallback != null) {
            val hashMap = SparseArray<Any?>()
            AdReportHelper.putEventType(60006, hashMap,
                -99999987, -99999985, Void::class.java)
            adHolder.adCallback?.apply(hashMap)
        }
    }

    /**
     * Interstitial-role close; target must be an InterstitialAdWrapper whose holder was made by
     * onADReceive or onVideoCached.
     */
    override fun onADClosed() {
        AppUtils.logDebug("onADClose")
        val adHolder = (this.target as InterstitialAdWrapper).interstitialAdHolder
        if (adHolder != null && adHolder.adCallback != null) {
            val hashMap = SparseArray<Any?>()
            AdReportHelper.putEventType(60006, hashMap,
                -99999987, -99999985, Void::class.java)
            adHolder.adCallback?.apply(hashMap)
        }
    }

    override fun onADError(adError: AdError?) {
    }

    override fun onADExpose() {
    }

    /**
     * Kind 11 reports exposure code 60009 for a native result, and kind 20 forwards to the preview
     * callback. Any other kind reports code 1008 through a NativeAdCallback.
     */
    override fun onADExposed() {
        when (kind) {
            11 -> {
                AppUtils.logDebug("onADExposed")
                val nativeAdResult = target as NativeAdResult
                if (nativeAdResult.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60009, hashMap,
                        -99999987, -99999985, Void::class.java)
                    nativeAdResult.adCallback?.apply(hashMap)
                }
            }
            20 -> {
                (target as ExternalPreviewCallback).onAdExposed()
            }
            else -> {
                val adCallback: AdCallbackHolder = target as NativeAdCallback
                if (adCallback.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(1008, hashMap,
                        -99999987, -99999985, Void::class.java)
                    adCallback.adCallback?.apply(hashMap)
                }
            }
        }
    }

    /**
     * Interstitial exposure, code 60009; dropped while the wrapper has no holder.
     */
    override fun onADExposure() {
        AppUtils.logDebug("onADExposure")
        val adHolder = (this.target as InterstitialAdWrapper).interstitialAdHolder
        if (adHolder != null && adHolder.adCallback != null) {
            val hashMap = SparseArray<Any?>()
            AdReportHelper.putEventType(60009, hashMap,
                -99999987, -99999985, Void::class.java)
            adHolder.adCallback?.apply(hashMap)
        }
    }

    override fun onADLeftApplication() {
    }

    /**
     * Reward load. Does nothing unless the wrapper has an adCallback. Otherwise it makes sure a
     * holder exists and sends code 60000 with that holder under key 50005, so the receiver gets
     * the object that later reward events will come through.
     */
    override fun onADLoad() {
        AppUtils.logDebug("adn onADLoad")
        val adWrapper = this.target as RewardAdWrapper
        if (adWrapper.adCallback != null) {
            // Created only once. If onVideoCached ran first it already built the holder, and that
            // instance is reused, so both callbacks send the same object.
            if (adWrapper.rewardAdHolder == null) {
                val ad = adWrapper.rewardVideoAD
                val adHolder = RewardAdHolder(1)
                adHolder.rewardVideoAD = ad
                adWrapper.rewardAdHolder = adHolder
            }
            val hashMap = SparseArray<Any?>()
            hashMap.put(-99999987, 60000)
            hashMap.put(-99999985, null)
            hashMap.put(50005, adWrapper.rewardAdHolder)
            adWrapper.adCallback?.apply(hashMap)
        }
    }

    /**
     * Native load: target must be a NativeAdHolder. Only the first ad in the list is used. A null
     * or empty list, or a missing adCallback, sends nothing.
     */
    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
        AppUtils.logDebug("onADLoaded native list = $list list.size = ${if (list != null) list.size else 0}")
        val nativeAdHolder = target as NativeAdHolder
        if (nativeAdHolder.adCallback != null && list != null && list.size > 0) {
            val hashMap = SparseArray<Any?>()
            hashMap.put(-99999987, 60000)
            hashMap.put(-99999985, null)
            val nativeUnifiedADData = list[0]
            val nativeAdResult = NativeAdResult()
            nativeAdResult.shown = false
            // Each loaded ad gets a new result marked not shown, with its own kind-15 handler
            // bound to that result.
            nativeAdResult.adBoostHandler = AdCallbackHandler(15, nativeAdResult)
            nativeAdResult.adData = nativeUnifiedADData
            hashMap.put(50005, nativeAdResult)
            nativeAdHolder.adCallback?.apply(hashMap)
        }
    }

    override fun onADOpened() {
    }

    /**
     * Interstitial load counterpart of onADLoad. It reports code 60008 rather than 60000, and
     * builds its holder with InterstitialAdHolder(0).
     */
    override fun onADReceive() {
        AppUtils.logDebug("adn onADReceive")
        val adWrapper = this.target as InterstitialAdWrapper
        if (adWrapper.adCallback != null) {
            if (adWrapper.interstitialAdHolder == null) {
                val ad = adWrapper.interstitialAD
                val adHolder = InterstitialAdHolder(0)
                adHolder.interstitialAD = ad
                adWrapper.interstitialAdHolder = adHolder
            }
            val hashMap = SparseArray<Any?>()
            hashMap.put(-99999987, 60008)
            hashMap.put(-99999985, null)
            hashMap.put(50005, adWrapper.interstitialAdHolder)
            adWrapper.adCallback?.apply(hashMap)
        }
    }

    /**
     * Reward show, code 60002; same holder preconditions as onADClick.
     */
    override fun onADShow() {
        AppUtils.logDebug("adn onADShow")
        val adHolder = (this.target as RewardAdWrapper).rewardAdHolder
        if (adHolder != null && adHolder.adCallback != null) {
            val hashMap = SparseArray<Any?>()
            AdReportHelper.putEventType(60002, hashMap,
                -99999987, -99999985, Void::class.java)
            adHolder.adCallback?.apply(hashMap)
        }
    }

    override fun onADStatusChanged() {
    }

    /**
     * Reward load failure. It is checked against the wrapper's adCallback, not a holder, so it is
     * delivered even when no load succeeded. It sends code 60001 with the wrapped error under key
     * 50006; a null adError is wrapped as is.
     */
    override fun onError(adError: AdError?) {
        AppUtils.logDebug("adnOnError adError = $adError")
        val adWrapper = this.target as RewardAdWrapper
        if (adWrapper.adCallback != null) {
            val hashMap = SparseArray<Any?>()
            hashMap.put(-99999987, 60001)
            hashMap.put(-99999985, null)
            hashMap.put(50006, AdErrorWrapper(adError))
            adWrapper.adCallback?.apply(hashMap)
        }
    }

    override fun onException(th: Throwable?) {
    }

    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
        return false
    }

    /**
     * Kind 10 hands native no-ad errors to NativeAdHolder.handleNoAd. Any other kind treats target
     * as an InterstitialAdWrapper and sends the same 60001 error map shape as onError.
     */
    override fun onNoAD(adError: AdError?) {
        when (kind) {
            10 -> {
                AppUtils.logDebug("onNoAD adError = $adError")
                NativeAdHolder.handleNoAd(target as NativeAdHolder, adError)
            }
            else -> {
                AppUtils.logDebug("adnOnError adError = $adError")
                val adWrapper = target as InterstitialAdWrapper
                if (adWrapper.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    hashMap.put(-99999987, 60001)
                    hashMap.put(-99999985, null)
                    hashMap.put(50006, AdErrorWrapper(adError))
                    adWrapper.adCallback?.apply(hashMap)
                }
            }
        }
    }

    /**
     * Forwards the deleted preview index to the stored lambda. Only kind 25 instances hold a
     * lambda; the unchecked cast fails for any other target only when invoke is reached.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPreviewDelete(index: Int) {
        (target as (Int) -> Unit).invoke(index)
    }

    override fun onRenderFail() {
    }

    override fun onRenderSuccess() {
    }

    /**
     * Kind 17 reports reward code 60007 through the reward holder, with the SDK's raw map under
     * key 50010. Any other kind reports code 1018 through a RewardCallback.
     */
    override fun onReward(map: MutableMap<String, Any>?) {
        when (kind) {
            17 -> {
                AdReportHelper.logWithValue("adn onReward map = ", map)
                val adHolder = (this.target as RewardAdWrapper).rewardAdHolder
                if (adHolder != null && adHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60007, hashMap,
                        -99999987, -99999985, Void::class.java)
                    // The map is passed by reference as the SDK gave it, and may be null.
                    hashMap.put(50010, map)
                    adHolder.adCallback?.apply(hashMap)
                }
            }
            else -> {
                FileUtils.logTag("TMe", "GdtFullVideoLoader onRewardVerify")
                val rewardCallback: AdCallbackHolder = target as RewardCallback
                if (rewardCallback.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(1018, hashMap,
                        -99999987, -99999985, Void::class.java)
                    hashMap.put(8017, true)
                    // userData is read as PrivacySettings. When it is null the count falls back to
                    // 0 and the name to null, so keys 8018 and 8019 are always present. Key 8017
                    // is always true.
                    val extraCount = (rewardCallback.userData as PrivacySettings?)?.getExtraCount() ?: 0
                    hashMap.put(8018, extraCount)
                    val extraName = (rewardCallback.userData as PrivacySettings?)?.getExtraName()
                    hashMap.put(8019, extraName)
                    rewardCallback.adCallback?.apply(hashMap)
                }
            }
        }
    }

    /**
     * Kind 14 reports cached video code 60003 for an interstitial wrapper. Any other kind does the
     * same for a reward wrapper. Either branch creates the holder when no load callback has done
     * so yet.
     */
    override fun onVideoCached() {
        when (kind) {
            14 -> {
                AppUtils.logDebug("adn onVideoCached")
                val adWrapper = this.target as InterstitialAdWrapper
                if (adWrapper.adCallback != null) {
                    if (adWrapper.interstitialAdHolder == null) {
                        val ad = adWrapper.interstitialAD
                        val adHolder = InterstitialAdHolder(0)
                        adHolder.interstitialAD = ad
                        adWrapper.interstitialAdHolder = adHolder
                    }
                    val hashMap = SparseArray<Any?>()
                    hashMap.put(-99999987, 60003)
                    hashMap.put(-99999985, null)
                    hashMap.put(50005, adWrapper.interstitialAdHolder)
                    adWrapper.adCallback?.apply(hashMap)
                }
            }
            else -> {
                AppUtils.logDebug("adn onVideoCached")
                val adWrapper = this.target as RewardAdWrapper
                if (adWrapper.adCallback != null) {
                    if (adWrapper.rewardAdHolder == null) {
                        val ad = adWrapper.rewardVideoAD
                        val adHolder = RewardAdHolder(1)
                        adHolder.rewardVideoAD = ad
                        adWrapper.rewardAdHolder = adHolder
                    }
                    val hashMap = SparseArray<Any?>()
                    hashMap.put(-99999987, 60003)
                    hashMap.put(-99999985, null)
                    hashMap.put(50005, adWrapper.rewardAdHolder)
                    adWrapper.adCallback?.apply(hashMap)
                }
            }
        }
    }

    /**
     * Kind 12 forwards the click to a MediaAdHolder; any other kind forwards it to a
     * VideoAdHolderB.
     */
    override fun onVideoClicked() {
        when (kind) {
            12 -> {
                AppUtils.logDebug("onVideoCompleted")
                (target as MediaAdHolder).dispatchClick()
            }
            else -> {
                AppUtils.logDebug("onVideoCompleted")
                (target as VideoAdHolderB).dispatchClick()
            }
        }
    }

    /**
     * Kind 13 reports code 60005 straight from an InterstitialAdHolder target. Any other kind goes
     * through a reward wrapper's holder, which may not exist yet.
     */
    override fun onVideoComplete() {
        when (kind) {
            13 -> {
                AppUtils.logDebug("onVideoComplete")
                val fullScreenHolder = target as InterstitialAdHolder
                if (fullScreenHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60005, hashMap,
                        -99999987, -99999985, Void::class.java)
                    fullScreenHolder.adCallback?.apply(hashMap)
                }
            }
            else -> {
                AppUtils.logDebug("adn onVideoComplete")
                val adHolder = (this.target as RewardAdWrapper).rewardAdHolder
                if (adHolder != null && adHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60005, hashMap,
                        -99999987, -99999985, Void::class.java)
                    adHolder.adCallback?.apply(hashMap)
                }
            }
        }
    }

    /**
     * Same completion code 60005 as onVideoComplete, but for the media roles: 12 uses a
     * MediaAdHolder and all others use a VideoAdHolderB.
     */
    override fun onVideoCompleted() {
        when (kind) {
            12 -> {
                AppUtils.logDebug("onVideoCompleted")
                val videoHolder = target as MediaAdHolder
                if (videoHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60005, hashMap,
                        -99999987, -99999985, Void::class.java)
                    videoHolder.adCallback?.apply(hashMap)
                }
            }
            else -> {
                AppUtils.logDebug("onVideoCompleted")
                val videoHolder = target as VideoAdHolderB
                if (videoHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60005, hashMap,
                        -99999987, -99999985, Void::class.java)
                    videoHolder.adCallback?.apply(hashMap)
                }
            }
        }
    }

    /**
     * Express-view video error. Target must be an ExpressAdHolder. The view argument is only
     * logged.
     */
    override fun onVideoError(nativeExpressADView: NativeExpressADView?, adError: AdError?) {
        AppUtils.logDebug("onVideoError nativeExpressADView = $nativeExpressADView adError = $adError")
        val expressAdHolder = target as ExpressAdHolder
        if (expressAdHolder.adCallback != null) {
            val hashMap = SparseArray<Any?>()
            hashMap.put(-99999987, 60010)
            // Video error maps put Void::class.java under -99999985, where the load and no-ad
            // error maps put null.
            hashMap.put(-99999985, Void::class.java)
            hashMap.put(50006, AdErrorWrapper(adError))
            expressAdHolder.adCallback?.apply(hashMap)
        }
    }

    override fun onVideoInit() {
    }

    override fun onVideoLoaded(i: Int) {
    }

    override fun onVideoLoading() {
    }

    override fun onVideoPageClose() {
    }

    override fun onVideoPageOpen() {
    }

    /**
     * Pause code 60019 for the media roles. Kind 13 sends nothing; any other kind sends through a
     * VideoAdHolderB.
     */
    override fun onVideoPause() {
        when (kind) {
            12 -> {
                AppUtils.logDebug("onVideoPause")
                val videoHolder = target as MediaAdHolder
                if (videoHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60019, hashMap,
                        -99999987, -99999985, Void::class.java)
                    videoHolder.adCallback?.apply(hashMap)
                }
            }
            13 -> {
            }
            else -> {
                AppUtils.logDebug("onVideoPause")
                val videoHolder = target as VideoAdHolderB
                if (videoHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60019, hashMap,
                        -99999987, -99999985, Void::class.java)
                    videoHolder.adCallback?.apply(hashMap)
                }
            }
        }
    }

    override fun onVideoReady() {
    }

    /**
     * Resume code 60020, split the same way as onVideoPause.
     */
    override fun onVideoResume() {
        when (kind) {
            12 -> {
                AppUtils.logDebug("onVideoResume")
                val videoHolder = target as MediaAdHolder
                if (videoHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60020, hashMap,
                        -99999987, -99999985, Void::class.java)
                    videoHolder.adCallback?.apply(hashMap)
                }
            }
            13 -> {
            }
            else -> {
                AppUtils.logDebug("onVideoResume")
                val videoHolder = target as VideoAdHolderB
                if (videoHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60020, hashMap,
                        -99999987, -99999985, Void::class.java)
                    videoHolder.adCallback?.apply(hashMap)
                }
            }
        }
    }

    /**
     * Start code 60018, split the same way as onVideoPause.
     */
    override fun onVideoStart() {
        when (kind) {
            12 -> {
                AppUtils.logDebug("onVideoStart")
                val videoHolder = target as MediaAdHolder
                if (videoHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60018, hashMap,
                        -99999987, -99999985, Void::class.java)
                    videoHolder.adCallback?.apply(hashMap)
                }
            }
            13 -> {
            }
            else -> {
                AppUtils.logDebug("onVideoStart")
                val videoHolder = target as VideoAdHolderB
                if (videoHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    AdReportHelper.putEventType(60018, hashMap,
                        -99999987, -99999985, Void::class.java)
                    videoHolder.adCallback?.apply(hashMap)
                }
            }
        }
    }

    override fun onVideoStop() {
    }

    /**
     * Same upload-failure report as onTaskFailed, except that the decoded result, not a fixed
     * event name, goes as the second argument to the report call. The URL is not used.
     */
    override fun onTaskFailedWithUrl(failCode: Int, url: URL?, result: ByteArray?) {
        var resultStr: String? = null
        val file = target as YXArtemisFile
        val currentTimeMillis = System.currentTimeMillis()
        val jsonObject = JSONObject()
        try {
            file.mCode = failCode
            jsonObject.put("code", failCode)
            jsonObject.put("objectName", file.objectName)
            jsonObject.put("bucket", file.bucket)
            val storageType = file.storageType
            val ordinal = storageType.ordinal
            // resultStr becomes "" only after the storage type has been read. A throw before this
            // point leaves it null, and a null result leaves it "".
            resultStr = ""
            val typeStr = when (ordinal) {
                0 -> "nos"
                1 -> "aws"
                2 -> "oss"
                else -> ""
            }
            jsonObject.put("type", typeStr)
            jsonObject.put("cost_time", currentTimeMillis - file.startMill)
            jsonObject.put("file_size", file.fileSize)
            if (result != null) {
                resultStr = String(result)
            }
        } catch (th: Throwable) {
            // Any throw while building the report resets resultStr to null, so a partly filled
            // report goes out with a null second argument.
            resultStr = null
        }
        Artemis.f.a().b(file, resultStr, jsonObject.toString(), file.mReportAddr)
    }

    /**
     * Kind 9 casts target to String and passes it to h_2.p with a builder seeded with "<" and the
     * '>' character. Every other kind uses the default toString.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> h_2.p(StringBuilder("<"), target as String, '>')
            else -> super.toString()
        }
    }

    override fun onVideoInit(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoLoading(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoPageClose(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoReady(value: Long) {
    }

    /**
     * Kind 12 reports error code 60010 through a MediaAdHolder, kind 13 through an
     * InterstitialAdHolder, and any other kind through a VideoAdHolderB. All three send the same
     * map shape as the express-view onVideoError.
     */
    override fun onVideoError(adError: AdError?) {
        when (kind) {
            12 -> {
                AppUtils.logDebug("onVideoError adError = $adError")
                val videoHolder = target as MediaAdHolder
                if (videoHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    hashMap.put(-99999987, 60010)
                    hashMap.put(-99999985, Void::class.java)
                    hashMap.put(50006, AdErrorWrapper(adError))
                    videoHolder.adCallback?.apply(hashMap)
                }
            }
            13 -> {
                AppUtils.logDebug("onVideoError adError = $adError")
                val fullScreenHolder = target as InterstitialAdHolder
                if (fullScreenHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    hashMap.put(-99999987, 60010)
                    hashMap.put(-99999985, Void::class.java)
                    hashMap.put(50006, AdErrorWrapper(adError))
                    fullScreenHolder.adCallback?.apply(hashMap)
                }
            }
            else -> {
                AppUtils.logDebug("onVideoError adError = $adError")
                val videoHolder = target as VideoAdHolderB
                if (videoHolder.adCallback != null) {
                    val hashMap = SparseArray<Any?>()
                    hashMap.put(-99999987, 60010)
                    hashMap.put(-99999985, Void::class.java)
                    hashMap.put(50006, AdErrorWrapper(adError))
                    videoHolder.adCallback?.apply(hashMap)
                }
            }
        }
    }

    override fun onVideoReady(nativeExpressADView: NativeExpressADView?, value: Long) {
    }

    override fun onVideoCached(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoPause(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoStart(nativeExpressADView: NativeExpressADView?) {
    }

    /**
     * Express-view completion, code 60005. Target must be an ExpressAdHolder; the view is only
     * logged.
     */
    override fun onVideoComplete(nativeExpressADView: NativeExpressADView?) {
        AppUtils.logDebug("onVideoComplete nativeExpressADView = $nativeExpressADView")
        val expressAdHolder = target as ExpressAdHolder
        if (expressAdHolder.adCallback != null) {
            val hashMap = SparseArray<Any?>()
            AdReportHelper.putEventType(60005, hashMap,
                -99999987, -99999985, Void::class.java)
            expressAdHolder.adCallback?.apply(hashMap)
        }
    }

    private fun onAdFailedLoad(adError: AdError?) {
    }

    private fun onAdFailedShow(adError: AdError?) {
    }

    private fun onAdFailedRender(adError: AdError?) {
    }

    private fun onAdPrepared() {
    }

    private fun onAdBuffered() {
    }

    private fun onAdSkipped() {
    }

    private fun onAdFinished() {
    }

    private fun onAdRetry() {
    }

    private fun onAdCancelled() {
    }

    private fun onAdProgress(progress: Int) {
    }

    private fun onAdStage(stage: Int) {
    }

    private fun onAdWillShow() {
    }

    private fun onAdDidHide() {
    }

    private fun onAdRewarded() {
    }

    private fun onAdCompleted() {
    }

    private fun onAdTimeout() {
    }

    private fun onAdRecycled() {
    }

    private fun cancelPending() {
    }

    private fun onPaused() {
    }

    /**
     * Returns the network cache directory under the app cache dir, creating it on demand. Target
     * must be a CacheContext.
     */
    fun getNetworkCacheDir(): File {
        val cacheContext = target as CacheContext
        val dir = File(cacheContext.context.cacheDir, "lottie_network_cache")
        // A plain file sitting at the directory's path is deleted first so that mkdirs can create
        // the directory in its place.
        if (dir.isFile) {
            dir.delete()
        }
        // The result of mkdirs is not checked, so a failed create shows up only later, when
        // writeToCache opens its output stream.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
