/*
 * Implements many unrelated callback interfaces in one class: loader and fetcher factories, a
 * cache-key updater, a stream encoder, a byte reader, HTTP result reporting, a fetch callback that
 * resumes a continuation, Lottie composition loading, and ad SDK listeners for banner,
 * interstitial, splash, native and video ads. Each instance holds an integer kind and a target
 * object. Every method casts target to the type its role needs, and methods shared by several
 * roles switch on kind. Most ad listener methods turn an SDK event into a SparseArray message and
 * pass it to the callback held by the target, doing nothing when that callback is null. A handler
 * therefore has to be built with the kind and target that match the interface it will be called
 * through, or the cast throws ClassCastException at call time.
 */
package ads

import adapters.AppDialogAdapter
import adapters.FullVideoAdapter
import adapters.NativeEventAdapter
import adapters.NativeMediationAdapter
import app.ad.AdViewCallback
import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.network.FileExtension as CacheKind
import ads.AdListenerAdapter as AdCacheHolder
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.a_2
import com.bumptech.glide.load.data.k_2
import com.welronix.dmg.ui.message.MessagesActivity
import com.netease.yunxin.artemis.Artemis
import com.netease.yunxin.artemis.ArtemisTask.YXArtemisHttp
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
import coroutine.AdContinuation
import encoding.CacheKeyUpdater
import encoding.DataEncoder
import encoding.EncodeOptions
import fetcher.FetcherConfig
import gdt.AdErrorWrapper
import gdt.BannerAd
import gdt.BannerLoader
import gdt.FullScreenAd
import gdt.InterstitialLoader
import gdt.LoadedAd
import gdt.NativeAdItem
import gdt.NativeFeedItem
import gdt.NativeFeedLoader
import gdt.SplashLoader
import gdt.VideoAd
import http.HttpResultListener
import imageheader.ByteReader
import imageheader.EndOfStreamException
import loader.AdPool
import loader.AssetFetcherFactory
import loader.AssetResourceLoader
import loader.DataLoaderFactory
import loader.FactoryModelLoader
import loader.LoadRequest
import loader.ModelLoader
import loader.PooledModelLoader
import loader.UriFetcherFactory
import mediation.BaseAdapter
import netlog.NetLogger
import org.json.JSONObject
import pool.BytePool
import pooling.AdPoolItem
import report.AdReportHelper
import result.ResultHolder
import tracing.TagLogger
import util.AdLog
import app.common.EmptyList
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.zip.ZipInputStream

/**
 * Shared implementation of several loader, encoder and ad listener callbacks;
 * [kind] selects which behaviour a callback runs and [target] is the object it acts on.
 */
class AdCallbackHandler : DataLoaderFactory, AssetFetcherFactory, CacheKeyUpdater, UriFetcherFactory,
    HttpResultListener, FetchCallback<Any?>, ByteReader, DataEncoder, UnifiedBannerADListener,
    NativeADMediaListener, NativeADUnifiedListener, NativeADEventListener, ADRewardListener,
    UnifiedInterstitialADListener, SplashADListener, UnifiedInterstitialMediaListener,
    GDTAppDialogClickListener, AdViewCallback {
    /**
     * Object the handler works on, paired with kind. Its runtime type depends on kind and is only
     * cast inside each method, so a wrong pairing is not detected at construction but fails with
     * ClassCastException on the first call.
     */
    @JvmField
    val target: Any?
    @JvmField
    val kind: Int

    /**
     * Stores kind and target exactly as given. Nothing checks that they fit each other.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Creates the target from kind alone: 4 gets an empty HashMap, 13 a 4-byte ByteBuffer as
     * updateCacheKey expects, 23 an empty ArrayDeque as recycleItem expects, and every other kind
     * an AdPool(7).
     */
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            4 -> HashMap<Any?, Any?>()
            // Four bytes hold exactly one Int, which is all updateCacheKey writes before reading
            // array().
            13 -> ByteBuffer.allocate(4)
            23 -> ArrayDeque<Any?>(0)
            else -> AdPool(7)
        }
    }

    /**
     * Kind 8 copies builder.a into a new HashMap and wraps it read-only, so later changes to the
     * builder's map do not show through target.
     */
    constructor(builder: com.bumptech.glide.f) {
        this.kind = 8
        this.target = Collections.unmodifiableMap(HashMap<Any?, Any?>(builder.a))
    }

    /**
     * Kind 0 keeps the cache holder as target, which loadComposition casts back to AdCacheHolder.
     */
    constructor(cache: AdCacheHolder, config: FetcherConfig) {
        this.kind = 0
        this.target = cache
    }

    private fun showAd() {
    }

    private fun hideAd() {
    }

    private fun closeAd() {
    }

    private fun reportAdError(adError: AdError) {
    }

    private fun logAdError(adError: AdError) {
    }

    private fun notifyAdError(adError: AdError) {
    }

    private fun releaseAd() {
    }

    private fun pauseAd() {
    }

    private fun stopAd() {
    }

    private fun resumeAd() {
    }

    private fun startAd() {
    }

    private fun dismissAd() {
    }

    /**
     * Feeds the key and then the Int value as four big-endian bytes into the digest, so equal keys
     * with different values give different digests. Example: value 1 appends bytes 00 00 00 01
     * after the key bytes. A non-Int value throws ClassCastException.
     */
    override fun updateCacheKey(key: ByteArray, value: Any?, messageDigest: MessageDigest) {
        // A null value returns before the key is hashed, so the digest is left exactly as it was.
        if (value == null) return
        val hint = value as Int
        messageDigest.update(key)
        // The one ByteBuffer is shared by every call on this handler, so it is locked while it is
        // rewritten and read back. Otherwise concurrent putInt and array() calls could interleave.
        synchronized(target as ByteBuffer) {
            val buffer = target as ByteBuffer
            // Resetting to position 0 lets the 4-byte buffer be reused. A second putInt without it
            // would throw BufferOverflowException.
            buffer.position(0)
            messageDigest.update(buffer.putInt(hint).array())
        }
    }

    /**
     * Places a ready ad view into the activity's ad card. It returns early for a finishing or
     * destroyed activity, shows the header, clears the card, detaches the view from any earlier
     * parent, then adds it at full width.
     */
    override fun showView(view: View, height: Int) {
        val activity: MessagesActivity = target as MessagesActivity
        if (activity.isFinishing || activity.isDestroyed) {
            return;
        }
        val adCardLazyAdHeader: View = activity.adHeader;
        adCardLazyAdHeader.visibility = View.VISIBLE
        val adCard: ViewGroup = activity.adCard;
        adCard.removeAllViews()

        // A View can have only one parent, and addView throws IllegalStateException if the view is
        // still attached, so it is removed from its current parent first.
        val parent: ViewParent? = view.parent
        (parent as? ViewGroup)?.removeView(view);
        val adCard2: ViewGroup = activity.adCard;
        // A positive height is used as a fixed pixel height. Zero or negative falls back to
        // WRAP_CONTENT, so height 0 lets the view measure itself.
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if ( height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT);
        adCard2.addView(view, lp);
        Log.d("[DMGAd]", "infoflow header ready height=$height");
    }

    /**
     * Requires target to be a ContentResolver, which is passed to the fetcher along with the uri.
     */
    override fun buildFetcher(uri: Uri): DataFetcher<*> {
        return a_2(uri, target as ContentResolver, 1)
    }

    /**
     * Only logs the failure. The header and ad card keep whatever state showView last left them
     * in.
     */
    override fun showError(errorMessage: String?) {
        Log.w("[DMGAd]", "infoflow header failed msg=$errorMessage")
    }

    /**
     * Does not use target. The fetcher is built only from the given asset manager and index.
     */
    override fun buildAssetFetcher(assetManager: AssetManager, index: String?): DataFetcher<*> {
        return k_2(assetManager, index, 0)
    }

    /**
     * Parses a Lottie animation from inputStream, as zip or JSON chosen by content type or a
     * .lottie path. When networkCacheEnabled is non-null, the stream is first copied to a
     * temporary cache file and parsed from that file. After a successful parse the temporary file
     * is renamed to its final name. A failed rename is only logged and the parsed result is still
     * returned. IOException from writing the file propagates to the caller.
     */
    @Throws(IOException::class)
    fun loadComposition(
        cacheKey: String,
        type: String?,
        networkCacheEnabled: String?,
        inputStream: InputStream
    ): LottieResult<LottieComposition> {
        val cache = target as AdCacheHolder
        // A missing content type is treated as JSON.
        val contentType: String? = type ?: "application/json"
        val cacheKind: CacheKind
        val result: LottieResult<LottieComposition>
        // The query is split off before the suffix test, so a key like anim.lottie?v=2 still
        // counts as zip. The content-type tests use contains, so parameters after the type do not
        // prevent a match.
        if (contentType!!.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains(
                "application/x-zip-compressed"
            ) || cacheKey.split("\\?".toRegex()).toTypedArray()[0].endsWith(".lottie")
        ) {
            NetLogger.debug()
            cacheKind = CacheKind.ZIP
            // Without the cache flag the stream is parsed directly with a null cache key, and no
            // file is written.
            result = if (networkCacheEnabled == null) {
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(inputStream), null)
            } else {
                // The original stream is consumed here, so parsing must reopen the written file
                // rather than reuse inputStream.
                val file = cache.writeToCache(cacheKey, inputStream, cacheKind)
                LottieCompositionFactory.fromZipStreamSync(
                    ZipInputStream(FileInputStream(file)), cacheKey
                )
            }
        } else {
            NetLogger.debug()
            cacheKind = CacheKind.JSON
            result = if (networkCacheEnabled == null) {
                LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null)
            } else {
                // Same as the zip branch: the JSON is written to disk first, then parsed from the
                // file by its path.
                val file = cache.writeToCache(cacheKey, inputStream, cacheKind)
                LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), cacheKey)
            }
        }
        // Only a parse that produced a value promotes the temporary file. On failure the file
        // keeps its temporary name.
        if (networkCacheEnabled != null && result.value != null) {
            val tempCacheFile = File(cache.getNetworkCacheDir(), AdCacheHolder.buildCacheFileName(cacheKey, cacheKind, true))
            // The final name is the temporary path with .temp removed, which is the name the
            // rename moves the file to.
            val renamedCacheFile = File(tempCacheFile.absolutePath.replace(".temp", ""))
            val renamed = tempCacheFile.renameTo(renamedCacheFile)
            renamedCacheFile.toString()
            NetLogger.debug()
            if (!renamed) {
                NetLogger.warning("Unable to rename cache file " + tempCacheFile.absolutePath + " to " + renamedCacheFile.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * Reads two bytes and combines them big-endian. Kotlin evaluates the left operand first, so
     * the first byte read becomes the high byte. Example: 0x12 then 0x34 give 0x1234 = 4660.
     */
    @Throws(IOException::class)
    override fun getUInt16(): Int {
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        // InputStream.read returns 0..255 or -1, so after the -1 check the Short is never
        // negative.
        val ch = (target as InputStream).read()
        // End of stream becomes an exception instead of -1, so getUInt16 never folds a sentinel
        // into a value.
        if (ch == -1) {
            throw EndOfStreamException()
        }
        return ch.toShort()
    }

    /**
     * Picks a loader by kind: 2 builds an asset loader over the AssetManager and this handler, 3 a
     * pooled loader over the AdPool, and 5 a resource loader. Every other kind wraps this handler
     * in FactoryModelLoader.
     */
    override fun buildLoader(loadRequest: LoadRequest): ModelLoader<*, *> {
        when (kind) {
            2 -> return AssetResourceLoader(target as AssetManager, this)
            3 -> return PooledModelLoader(1, target as AdPool)
            5 -> {
                // Kind 5 asks the request for a Uri-to-InputStream loader and hands it, with the
                // Resources in target, to the resource loader.
                val path = loadRequest.build(Uri::class.java, InputStream::class.java)
                return AssetResourceLoader(target as Resources, path)
            }
            else -> return FactoryModelLoader(this)
        }
    }

    /**
     * Stores the status code on the task and builds two JSON objects. The first holds the code, up
     * to 512 body bytes decoded with the platform charset, and the milliseconds since
     * task.startMill. The second holds task.url and the code. Both are passed with
     * task.mReportAddr to the final call.
     */
    override fun onHttpResult(code: Int, body: ByteArray?) {
        val task = target as YXArtemisHttp
        val finishTime = System.currentTimeMillis()
        var string = ""
        if (body != null && body.size > 0) {
            // Caps the logged body at 512 bytes, so a 2000-byte body contributes only its first
            // 512. The cut can split a multi-byte character.
            val len = Math.min(512, body.size)
            string = String(body, 0, len)
        }
        val jsonBody = JSONObject()
        val jsonInfo = JSONObject()
        // Any exception while filling the objects is swallowed, so the report is still sent,
        // possibly with fewer fields.
        try {
            task.mCode = code
            jsonBody.put("httpcode", code)
            jsonBody.put("body", string)
            // Wall-clock difference: for example, startMill 1000 and finish 1250 give cost_time
            // 250.
            jsonBody.put("cost_time", finishTime - task.startMill)
            jsonInfo.put("url", task.url)
            jsonInfo.put("httpcode", code)
        } catch (th: Throwable) {
        }
        Artemis.f.a().b(task, jsonBody.toString(), jsonInfo.toString(), task.mReportAddr)
    }

    /**
     * Copies the stream into file through a pooled 64 KiB buffer. It returns true only if every
     * read was written and close() succeeded. An IOException is logged at debug level and yields
     * false. The borrowed buffer always goes back to the pool in finally.
     */
    override fun encode(inputStream: Any?, file: File, options: EncodeOptions?): Boolean {
        val data = inputStream as InputStream
        val arrayPool = target as BytePool
        // 65536 bytes is the request size per borrowed buffer, and each read fills at most the
        // buffer's length.
        val buffer = arrayPool.get(65536, ByteArray::class.java)
        var fos: OutputStream? = null
        var success = false
        try {
            fos = FileOutputStream(file)
            var read: Int
            while (true) {
                read = data.read(buffer)
                // -1 marks end of stream. A read that returns 0 simply loops again.
                if (read == -1) {
                    break
                }
                fos.write(buffer, 0, read)
            }
            // Closing inside the try means a failure while flushing on close counts as an encode
            // failure, not a success.
            fos.close()
            success = true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the stack trace is logged only when debug logging is
            // enabled for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closing again is harmless and covers the paths that failed before close().
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                }
            }
            // The buffer is returned even on failure so the pool gets it back. It must not be
            // touched after this line.
            arrayPool.put(buffer)
        }
        return success
    }

    /**
     * Routes a click by kind. Banner (14), interstitial (19) and splash (22) forward an event to
     * their wrapper's callback when both exist. Native items (17, 20) and the event adapter (25)
     * are notified directly. Any other kind is treated as a mediation adapter with its own event
     * code.
     */
    override fun onADClicked() {
        when (kind) {
            14 -> {
                AdLog.debug("onADClicked ")
                val banner = (target as BannerLoader).bannerAd
                // bannerAd is only set by onADReceive when a banner view exists, so a click before
                // that, or without a callback, is dropped.
                if (banner == null || banner.callback == null) return
                val sparseArray = SparseArray<Any?>()
                // putEvent fills the message using the same two negative key slots that onADLoaded
                // and onADReceive set directly to an event code and null.
                AdReportHelper.putEvent(60004, sparseArray, -99999987, -99999985, Void::class.java)
                banner.callback.apply(sparseArray)
            }
            19 -> {
                AdLog.debug("onADClicked")
                val interstitial = (target as InterstitialLoader).adWrapper
                if (interstitial == null || interstitial.callback == null) return
                val sparseArray = SparseArray<Any?>()
                AdReportHelper.putEvent(60004, sparseArray, -99999987, -99999985, Void::class.java)
                interstitial.callback.apply(sparseArray)
            }
            17 -> {
                AdLog.debug("onADClicked")
                (target as NativeAdItem).notifyClicked()
            }
            20 -> {
                AdLog.debug("onADClicked")
                (target as NativeFeedItem).notifyClicked()
            }
            25 -> {
                (target as NativeEventAdapter).onClicked()
            }
            22 -> {
                AdLog.debug("onADClicked")
                val splash = (target as SplashLoader).adWrapper
                if (splash == null || splash.callback == null) return
                val sparseArray = SparseArray<Any?>()
                AdReportHelper.putEvent(60004, sparseArray, -99999987, -99999985, Void::class.java)
                splash.callback.apply(sparseArray)
            }
            else -> {
                // The else branch catches every remaining kind, so an unexpected kind fails here
                // with ClassCastException instead of being ignored.
                val adapter: BaseAdapter = target as NativeMediationAdapter
                if (adapter.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    AdReportHelper.putEvent(1009, sparseArray, -99999987, -99999985, Void::class.java)
                    adapter.callback.apply(sparseArray)
                }
            }
        }
    }

    /**
     * Uses the same routing as onADClicked for banner and interstitial. Every other kind goes
     * through the mediation adapter with its own close code.
     */
    override fun onADClosed() {
        when (kind) {
            14 -> {
                AdLog.debug("onADClosed ")
                val banner = (target as BannerLoader).bannerAd
                if (banner == null || banner.callback == null) return
                val sparseArray = SparseArray<Any?>()
                AdReportHelper.putEvent(60006, sparseArray, -99999987, -99999985, Void::class.java)
                banner.callback.apply(sparseArray)
            }
            19 -> {
                AdLog.debug("onADClose")
                val interstitial = (target as InterstitialLoader).adWrapper
                if (interstitial == null || interstitial.callback == null) return
                val sparseArray = SparseArray<Any?>()
                AdReportHelper.putEvent(60006, sparseArray, -99999987, -99999985, Void::class.java)
                interstitial.callback.apply(sparseArray)
            }
            else -> {
                val adapter: BaseAdapter = target as NativeMediationAdapter
                if (adapter.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    AdReportHelper.putEvent(1014, sparseArray, -99999987, -99999985, Void::class.java)
                    adapter.callback.apply(sparseArray)
                }
            }
        }
    }

    /**
     * Always treats target as a SplashLoader, whatever the kind. It forwards only once onADLoaded
     * has created the splash wrapper and a callback is set.
     */
    override fun onADDismissed() {
        AdLog.debug("onADDismissed")
        val splash = (target as SplashLoader).adWrapper
        if (splash != null && splash.callback != null) {
            val sparseArray = SparseArray<Any?>()
            AdReportHelper.putEvent(60013, sparseArray, -99999987, -99999985, Void::class.java)
            splash.callback.apply(sparseArray)
        }
    }

    override fun onADError(adError: AdError?) {
        when (kind) {
            else -> {
            }
        }
    }

    /**
     * Native item kinds 17 and 20 report exposure through the item's own callback when one is set.
     * Any other kind calls the event adapter directly.
     */
    override fun onADExposed() {
        when (kind) {
            17 -> {
                AdLog.debug("onADExposed")
                val item = target as NativeAdItem
                if (item.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    AdReportHelper.putEvent(60009, sparseArray, -99999987, -99999985, Void::class.java)
                    item.callback.apply(sparseArray)
                }
            }
            20 -> {
                AdLog.debug("onADExposed")
                val item = target as NativeFeedItem
                if (item.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    AdReportHelper.putEvent(60009, sparseArray, -99999987, -99999985, Void::class.java)
                    item.callback.apply(sparseArray)
                }
            }
            else -> {
                (target as NativeEventAdapter).onExposed()
            }
        }
    }

    /**
     * Banner, interstitial and splash send the same exposure code that native items send in
     * onADExposed. The mediation adapter path uses a separate code.
     */
    override fun onADExposure() {
        when (kind) {
            14 -> {
                AdLog.debug("onADExposure ")
                val banner = (target as BannerLoader).bannerAd
                if (banner == null || banner.callback == null) return
                val sparseArray = SparseArray<Any?>()
                AdReportHelper.putEvent(60009, sparseArray, -99999987, -99999985, Void::class.java)
                banner.callback.apply(sparseArray)
            }
            19 -> {
                AdLog.debug("onADExposure")
                val interstitial = (target as InterstitialLoader).adWrapper
                if (interstitial == null || interstitial.callback == null) return
                val sparseArray = SparseArray<Any?>()
                AdReportHelper.putEvent(60009, sparseArray, -99999987, -99999985, Void::class.java)
                interstitial.callback.apply(sparseArray)
            }
            22 -> {
                AdLog.debug("onADExposure")
                val splash = (target as SplashLoader).adWrapper
                if (splash == null || splash.callback == null) return
                val sparseArray = SparseArray<Any?>()
                AdReportHelper.putEvent(60009, sparseArray, -99999987, -99999985, Void::class.java)
                splash.callback.apply(sparseArray)
            }
            else -> {
                val adapter: BaseAdapter = target as NativeMediationAdapter
                if (adapter.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    AdReportHelper.putEvent(1008, sparseArray, -99999987, -99999985, Void::class.java)
                    adapter.callback.apply(sparseArray)
                }
            }
        }
    }

    /**
     * Uses the same shape as onADClosed. Only the event codes differ.
     */
    override fun onADLeftApplication() {
        when (kind) {
            14 -> {
                AdLog.debug("onADLeftApplication ")
                val banner = (target as BannerLoader).bannerAd
                if (banner == null || banner.callback == null) return
                val sparseArray = SparseArray<Any?>()
                AdReportHelper.putEvent(60012, sparseArray, -99999987, -99999985, Void::class.java)
                banner.callback.apply(sparseArray)
            }
            19 -> {
                AdLog.debug("onADLeftApplication")
                val interstitial = (target as InterstitialLoader).adWrapper
                if (interstitial == null || interstitial.callback == null) return
                val sparseArray = SparseArray<Any?>()
                AdReportHelper.putEvent(60012, sparseArray, -99999987, -99999985, Void::class.java)
                interstitial.callback.apply(sparseArray)
            }
            else -> {
                val adapter: BaseAdapter = target as NativeMediationAdapter
                if (adapter.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    AdReportHelper.putEvent(1016, sparseArray, -99999987, -99999985, Void::class.java)
                    adapter.callback.apply(sparseArray)
                }
            }
        }
    }

    /**
     * Creates the splash wrapper lazily and stores it back on the loader, so later click, exposure
     * and dismiss callbacks find the same object. If the loader has no callback, no wrapper is
     * made, and those later events are also dropped. The message carries the wrapper and the SDK's
     * expiry timestamp.
     */
    override fun onADLoaded(expireTimestamp: Long) {
        AdLog.debug("onADLoaded expireTimestamp = $expireTimestamp")
        val splashLoader = target as SplashLoader
        if (splashLoader.callback != null) {
            var splash = splashLoader.adWrapper
            if (splash == null) {
                val loadedAd = LoadedAd(1)
                loadedAd.source = splashLoader.splashAd
                loadedAd.owner = splashLoader
                splashLoader.adWrapper = loadedAd
                splash = loadedAd
            }
            val sparseArray = SparseArray<Any?>()
            sparseArray.put(-99999987, 60000)
            sparseArray.put(-99999985, null)
            // Key 50005 carries the ad object, the same key onADReceive uses.
            sparseArray.put(50005, splash)
            sparseArray.put(50012, expireTimestamp)
            splashLoader.callback.apply(sparseArray)
        }
    }

    /**
     * Wraps each SDK native ad in a fresh, unbound item that has its own event listener built
     * around that item, then delivers them all in one message. A null list or a missing callback
     * delivers nothing. An empty list delivers an empty list.
     */
    override fun onADLoaded(data: List<NativeUnifiedADData>?) {
        when (kind) {
            16 -> {
                AdLog.debug("onADLoaded native list = $data list.size = ${data?.size ?: 0}")
                val loadedAd = target as LoadedAd
                if (loadedAd.callback == null || data == null) return
                val nativeAD = data
                val sparseArray = SparseArray<Any?>()
                sparseArray.put(-99999987, 60000)
                sparseArray.put(-99999985, null)
                val list = ArrayList<Any>(nativeAD.size)
                for (nativeUnifiedADData in nativeAD) {
                    val item = NativeAdItem()
                    item.bound = false
                    // Each item gets a separate listener object holding that item, so events from
                    // one ad reach only its own item.
                    item.eventListener = AdCacheHolder(12, item)
                    item.adData = nativeUnifiedADData
                    list.add(item)
                }
                sparseArray.put(50015, list)
                loadedAd.callback.apply(sparseArray)
            }
            else -> {
                AdLog.debug("onADLoaded native list = $data list.size = ${data?.size ?: 0}")
                val feedLoader = target as NativeFeedLoader
                if (feedLoader.callback == null || data == null) return
                val nativeAD = data
                val sparseArray = SparseArray<Any?>()
                val list = ArrayList<Any>(nativeAD.size)
                for (nativeUnifiedADData in nativeAD) {
                    val item = NativeFeedItem()
                    item.bound = false
                    item.eventListener = AdCacheHolder(15, item)
                    item.adData = nativeUnifiedADData
                    list.add(item)
                }
                sparseArray.put(50015, list)
                // These are the same keys as the kind-16 branch in a different put order.
                // SparseArray keeps keys sorted, so the order has no effect.
                sparseArray.put(-99999987, 60000)
                sparseArray.put(-99999985, null)
                feedLoader.callback.apply(sparseArray)
            }
        }
    }

    /**
     * Only for interstitial targets. Nothing is sent until onADReceive has created the wrapper.
     */
    override fun onADOpened() {
        AdLog.debug("onADOpened")
        val interstitial = (target as InterstitialLoader).adWrapper
        if (interstitial == null || interstitial.callback == null) return
        val sparseArray = SparseArray<Any?>()
        AdReportHelper.putEvent(60011, sparseArray, -99999987, -99999985, Void::class.java)
        interstitial.callback.apply(sparseArray)
    }

    override fun onADPresent() {
    }

    /**
     * For banners, each receive builds a new BannerAd when a banner view exists, replacing the
     * previous one. When no view exists, bannerAd stays as it was. Interstitials create their
     * wrapper only on first receive and reuse it after that. For mediation adapters,
     * resultReported lets the first of onADReceive or onNoAD report; a later call of either
     * returns at once.
     */
    override fun onADReceive() {
        when (kind) {
            14 -> {
                AdLog.debug("onADReceive")
                val bannerLoader = target as BannerLoader
                if (bannerLoader.callback == null) return
                val bannerView = bannerLoader.bannerView
                if (bannerView != null) {
                    val banner = BannerAd(0)
                    banner.view = bannerView
                    bannerLoader.bannerAd = banner
                }
                val sparseArray = SparseArray<Any?>()
                sparseArray.put(-99999987, 60008)
                sparseArray.put(-99999985, null)
                sparseArray.put(50005, bannerLoader.bannerAd)
                bannerLoader.callback.apply(sparseArray)
            }
            19 -> {
                AdLog.debug("adn onADReceive")
                val interstitialLoader = target as InterstitialLoader
                if (interstitialLoader.callback == null) return
                var interstitial = interstitialLoader.adWrapper
                if (interstitial == null) {
                    val fullScreenAd = FullScreenAd(1)
                    fullScreenAd.ad = interstitialLoader.interstitialAd
                    interstitialLoader.adWrapper = fullScreenAd
                    interstitial = fullScreenAd
                }
                val sparseArray = SparseArray<Any?>()
                sparseArray.put(-99999987, 60008)
                sparseArray.put(-99999985, null)
                sparseArray.put(50005, interstitial)
                interstitialLoader.callback.apply(sparseArray)
            }
            else -> {
                val adapter = target as NativeMediationAdapter
                val loadContext = adapter.loadContext
                // The flag is set before reporting, so a repeated callback cannot report twice.
                if (adapter.resultReported) return
                adapter.resultReported = true
                if (adapter.nativeAd != null) {
                    // Pricing is applied before onLoaded so the listener sees it. Plain eCPM is
                    // checked before eCPM level. A non-positive price becomes 0.0, so -1 is
                    // reported as 0.0.
                    if (loadContext.loadListener.usesEcpm()) {
                        var price = adapter.nativeAd.getECPM()
                        adapter.applyEcpm(if (price > 0) price.toDouble() else 0.0)
                    } else if (loadContext.loadListener.usesEcpmLevel()) {
                        adapter.applyEcpmLevel(adapter.nativeAd.getECPMLevel())
                    }
                }
                loadContext.loadListener.onLoaded(adapter, adapter.callback)
            }
        }
    }

    override fun onADStatusChanged() {
        when (kind) {
            19 -> { }
            else -> { }
        }
    }

    override fun onADTick(millisUntilFinished: Long) {
    }

    /**
     * Forwards the dialog button index under key 8095 together with the click event. A missing
     * bridge or callback drops the event.
     */
    override fun onButtonClick(index: Int) {
        val dialogAdapter = target as AppDialogAdapter
        val bridge = dialogAdapter.bridge
        if (bridge == null || bridge.callback() == null) return
        val sparseArray = SparseArray<Any?>()
        AdReportHelper.putEvent(8212, sparseArray, -99999987, -99999985, Void::class.java)
        sparseArray.put(8095, index)
        dialogAdapter.bridge.callback().apply(sparseArray)
    }

    /**
     * Fails the waiting continuation with a RuntimeException that carries errorMessage, or a fixed
     * text when errorMessage is null. The exception goes through c_2.v and is wrapped in
     * ResultHolder before resuming.
     */
    override fun onError(errorCode: Int, errorMessage: String?) {
        Log.w("[DMGNimFriend]", "fetchFriendList failed code=$errorCode msg=$errorMessage")
        val continuation = target as AdContinuation
        val ex = com.bumptech.glide.c_2.v(RuntimeException(errorMessage ?: "fetchFriendList failed"))
        continuation.resumeWith(ResultHolder(ex))
    }

    override fun onException(t: Throwable?) {
    }

    /**
     * Reports no-fill by kind. Splash, interstitial and native-list loaders get a message with the
     * error wrapped under 50006. Feed (21) and banner (14) delegate to their loader's static
     * handler. Other kinds go to the mediation adapter, guarded by the same resultReported flag as
     * onADReceive.
     */
    override fun onNoAD(adError: AdError?) {
        when (kind) {
            22 -> {
                AdLog.debug("onNoAD adError = $adError")
                val splashLoader = target as SplashLoader
                if (splashLoader.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    sparseArray.put(-99999987, 60001)
                    sparseArray.put(-99999985, null)
                    // A null adError is passed into the wrapper as it is. The message is still
                    // sent.
                    sparseArray.put(50006, AdErrorWrapper(adError))
                    splashLoader.callback.apply(sparseArray)
                }
            }
            19 -> {
                AdLog.debug("adnOnError adError = $adError")
                val interstitialLoader = target as InterstitialLoader
                if (interstitialLoader.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    sparseArray.put(-99999987, 60001)
                    sparseArray.put(-99999985, null)
                    sparseArray.put(50006, AdErrorWrapper(adError))
                    interstitialLoader.callback.apply(sparseArray)
                }
            }
            16 -> {
                AdLog.debug("onNoAD adError = $adError")
                val loadedAd = target as LoadedAd
                if (loadedAd.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    sparseArray.put(-99999987, 60001)
                    sparseArray.put(-99999985, null)
                    sparseArray.put(50006, AdErrorWrapper(adError))
                    loadedAd.callback.apply(sparseArray)
                }
            }
            21 -> {
                AdLog.debug("onNoAD adError = $adError")
                NativeFeedLoader.handleNoAd(target as NativeFeedLoader, adError)
            }
            14 -> {
                AdLog.debug("onNoAD adError = $adError")
                BannerLoader.handleNoAd(target as BannerLoader, adError)
            }
            else -> {
                val adapter = target as NativeMediationAdapter
                if (!adapter.resultReported) {
                    adapter.resultReported = true
                    // A null error falls back to code -1 and a fixed message, so the listener
                    // always receives a failure.
                    adapter.loadContext.loadListener.onFailed(
                        if (adError != null) adError.errorCode else -1,
                        if (adError != null) adError.errorMsg else "\u4f4d\u7f6e\u9519\u8bef"
                    )
                }
            }
        }
    }

    override fun onRenderFail() {
    }

    override fun onRenderSuccess() {
    }

    /**
     * Forwards the reward map under key 50010 with the reward event. A null map is passed through
     * unchanged.
     */
    override fun onReward(map: Map<String, Any>?) {
        AdReportHelper.logValue("onReward map = ", map)
        val fullScreenAd = target as FullScreenAd
        if (fullScreenAd.callback == null) return
        val sparseArray = SparseArray<Any?>()
        AdReportHelper.putEvent(60007, sparseArray, -99999987, -99999985, Void::class.java)
        sparseArray.put(50010, map)
        fullScreenAd.callback.apply(sparseArray)
    }

    /**
     * Resumes the continuation with the result list, using the shared empty list for null so the
     * caller never receives null. A non-null result that is not a List throws ClassCastException
     * before resuming.
     */
    override fun onSuccess(result: Any?) {
        val friendList = result as List<*>?
        val continuation = target as AdContinuation
        val success = ResultHolder(friendList ?: EmptyList.INSTANCE)
        continuation.resumeWith(success)
    }

    override fun onVideoCached() {
    }

    /**
     * Delegates straight to the VideoAd instead of building a message here, unlike the other video
     * events.
     */
    override fun onVideoClicked() {
        AdLog.debug("onVideoCompleted")
        val videoAd = target as VideoAd
        videoAd.notifyClicked()
    }

    /**
     * Expects a FullVideoAdapter target. Its event code differs from the one onVideoCompleted
     * sends for a VideoAd.
     */
    override fun onVideoComplete() {
        TagLogger.log("TMe", "GdtFullVideoLoader onVideoComplete")
        val adapter: BaseAdapter = target as FullVideoAdapter
        if (adapter.callback != null) {
            val sparseArray = SparseArray<Any?>()
            AdReportHelper.putEvent(1026, sparseArray, -99999987, -99999985, Void::class.java)
            adapter.callback.apply(sparseArray)
        }
    }

    /**
     * Only for a VideoAd target. Nothing is sent without a callback.
     */
    override fun onVideoCompleted() {
        AdLog.debug("onVideoCompleted")
        val videoAd = target as VideoAd
        if (videoAd.callback != null) {
            val sparseArray = SparseArray<Any?>()
            AdReportHelper.putEvent(60005, sparseArray, -99999987, -99999985, Void::class.java)
            videoAd.callback.apply(sparseArray)
        }
    }

    /**
     * Kind 15 sends the wrapped error under 50006 and sets both header slots by hand. Other kinds
     * send the message and code under 8015 and 8014, and send nothing at all when adError is null.
     */
    override fun onVideoError(adError: AdError?) {
        when (kind) {
            15 -> {
                AdLog.debug("onVideoError adError = $adError")
                val videoAd = target as VideoAd
                if (videoAd.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    sparseArray.put(-99999987, 60010)
                    sparseArray.put(-99999985, Void::class.java)
                    sparseArray.put(50006, AdErrorWrapper(adError))
                    videoAd.callback.apply(sparseArray)
                }
            }
            else -> {
                TagLogger.log("TMe", "GdtFullVideoLoader onVideoError")
                val adapter: BaseAdapter = target as FullVideoAdapter
                if (adapter.callback != null && adError != null) {
                    val sparseArray = SparseArray<Any?>()
                    AdReportHelper.putEvent(1021, sparseArray, -99999987, -99999985, Void::class.java)
                    sparseArray.put(8015, adError.errorMsg)
                    sparseArray.put(8014, adError.errorCode)
                    adapter.callback.apply(sparseArray)
                }
            }
        }
    }

    override fun onVideoInit() {
        when (kind) {
            22 -> { }
            else -> { }
        }
    }

    override fun onVideoLoaded(duration: Int) {
    }

    override fun onVideoLoading() {
        when (kind) {
            22 -> { }
            else -> { }
        }
    }

    override fun onVideoPageClose() {
    }

    override fun onVideoPageOpen() {
    }

    /**
     * Only kind 15 reports a pause. Other kinds ignore it.
     */
    override fun onVideoPause() {
        when (kind) {
            15 -> {
                AdLog.debug("onVideoPause")
                val videoAd = target as VideoAd
                if (videoAd.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    AdReportHelper.putEvent(60019, sparseArray, -99999987, -99999985, Void::class.java)
                    videoAd.callback.apply(sparseArray)
                }
            }
            else -> { }
        }
    }

    override fun onVideoReady() {
    }

    override fun onVideoReady(duration: Long) {
    }

    /**
     * Has no kind check, so target must be a VideoAd for every handler that receives this
     * callback.
     */
    override fun onVideoResume() {
        AdLog.debug("onVideoResume")
        val videoAd = target as VideoAd
        if (videoAd.callback != null) {
            val sparseArray = SparseArray<Any?>()
            AdReportHelper.putEvent(60020, sparseArray, -99999987, -99999985, Void::class.java)
            videoAd.callback.apply(sparseArray)
        }
    }

    /**
     * Only kind 15 reports a start. Other kinds ignore it.
     */
    override fun onVideoStart() {
        when (kind) {
            15 -> {
                AdLog.debug("onVideoStart")
                val videoAd = target as VideoAd
                if (videoAd.callback != null) {
                    val sparseArray = SparseArray<Any?>()
                    AdReportHelper.putEvent(60018, sparseArray, -99999987, -99999985, Void::class.java)
                    videoAd.callback.apply(sparseArray)
                }
            }
            else -> { }
        }
    }

    override fun onVideoStop() {
    }

    /**
     * Fills buffer from index 0 with up to count bytes. It loops because one read may return fewer
     * bytes than asked. The result is below count only at end of stream. Example: count 10 with 4
     * bytes left returns 4, and the next call throws. Count 0 returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun read(buffer: ByteArray, count: Int): Int {
        var totalRead = 0
        var bytesRead = 0
        val inStream = target as InputStream
        while (totalRead < count) {
            bytesRead = inStream.read(buffer, totalRead, count - totalRead)
            if (bytesRead == -1) {
                break
            }
            totalRead += bytesRead
        }
        // Both conditions are needed: a read that got some bytes and then hit the end still
        // returns them. Only a call that got nothing at all throws.
        if (totalRead == 0 && bytesRead == -1) {
            throw EndOfStreamException()
        }
        return totalRead
    }

    /**
     * Clears the item's references so a queued item does not keep them alive, then adds it to the
     * deque. The lock is this handler, so only callers that go through this method are serialized.
     */
    @Synchronized
    fun recycleItem(item: AdPoolItem) {
        item.source = null
        item.result = null
        (target as ArrayDeque<AdPoolItem>).offer(item)
    }

    /**
     * Skips up to n bytes and returns how many were actually skipped. Negative n skips nothing.
     * Example: n 100 with 30 bytes left returns 30.
     */
    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        val inStream = target as InputStream
        if (n < 0) {
            return 0
        }
        var remaining = n
        while (remaining > 0) {
            val skipped = inStream.skip(remaining)
            // InputStream.skip may return 0 before the real end, so a single read() tells a
            // stalled skip apart from end of stream.
            if (skipped <= 0) {
                // A failed skip falls back to reading a single byte.
                if (inStream.read() == -1) {
                    break
                }
                remaining -= 1
            } else {
                remaining -= skipped
            }
        }
        return n - remaining
    }

    /**
     * Builds the same report as onHttpResult, except that the url field comes from the url
     * argument instead of task.url.
     */
    override fun onHttpResultForUrl(responseCode: Int, url: URL, body: ByteArray?) {
        val task = target as YXArtemisHttp
        val finishTime = System.currentTimeMillis()
        val s = if (body != null && body.size > 0) {
            val max = Math.min(512, body.size)
            String(body, 0, max)
        } else {
            ""
        }
        val jSONObject = JSONObject()
        val jSONObject2 = JSONObject()
        try {
            task.mCode = responseCode
            jSONObject.put("httpcode", responseCode)
            jSONObject.put("body", s)
            jSONObject.put("cost_time", finishTime - task.startMill)
            jSONObject2.put("url", url.toString())
            jSONObject2.put("httpcode", responseCode)
        } catch (th: Throwable) {
        }
        Artemis.f.a().b(task, jSONObject.toString(), jSONObject2.toString(), task.mReportAddr)
    }
}
