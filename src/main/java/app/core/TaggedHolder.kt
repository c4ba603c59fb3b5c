/*
 * A multi-purpose holder whose integer kind decides what its two untyped slots, primary and
 * secondary, contain, and each method casts those slots to the types its role needs. The
 * constructors fill the slots for one role: a lock map with a pool, a type registry, a grouped
 * linked map with a sentinel node, a per-lifecycle request-manager cache, reward-ad and permission
 * callbacks, IM login and friend-application callbacks, or image loading and encoding hooks. A
 * method only works on a holder built for the matching role, and on any other kind it fails at the
 * slot cast. Shared state lives in the two slots and, for the reward callbacks, in the static
 * LoadingDialog fields, which are cleared as the dialog is torn down.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.data.DataFetcher
import com.lorradex.callback.DelegateCallback
import com.lorradex.delegate.DelegateActivities
import com.lorradex.events.TaskEvents
import com.google.android.material.internal.ViewUtils
import com.welronix.dmg.R
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.netease.nimlib.sdk.v2.user.V2NIMUser
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.im2.model.FriendAddApplicationInfo
import com.netease.yunxin.kit.corekit.im2.model.V2UserInfo
import com.netease.yunxin.artemis.ArtemisTask.ArtemisWorker
import com.ss.android.downloadlib.activity.TTDelegateActivity
import app.ad.RewardCallback
import app.ad.RewardVideoController
import app.bitmap.BitmapEncoder
import app.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import app.bitmap.ImageReference
import app.bitmap.ViewProvider
import app.common.AppUtils
import app.dialog.ButtonSpec
import app.dialog.dismissTop
import app.dialog.LoadingDialog
import app.dialog.showAlert
import app.drawable.DecodeListener
import app.engine.ImageRequestOptions
import app.engine.ImageResource
import app.engine.SourceGenerator
import app.fragment.RequestTreeNode
import app.http.HttpCallback
import app.http.RequestParams
import app.im.NimAccountLogin
import app.im.UnreadCountManager
import app.json.JsonEscapes
import app.listeners.CopyOrShowAction
import app.manager.LifecycleAdapter
import app.manager.RequestManagerFactory
import app.manager.RequestManagerLifecycleListener
import app.model.LoadData
import app.options.LoadOptions
import app.options.ResourceProvider
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import app.pool.Key
import app.pool.Node
import app.registry.ListenerBase
import app.support.PoolHolder
import app.util.Checks
import app.util.ExceptionCatchingStream
import app.util.ImageUtil
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicReference
import okio.Buffer
import okio.ByteString
import okio.Options
import org.json.JSONObject

/**
 * Composite holder carrying a primary and a secondary reference plus a mode tag.
 * Different lookup/store patterns are used depending on the mode.
 */
class TaggedHolder : RewardCallback, Runnable, OnApplyWindowInsetsListener, DelegateCallback, FetchCallback<Any>, ResourceProvider, ViewProvider, PermissionResultCallback, DataFetcher.DataCallback<Any> {
    /**
     * Role tag set at construction. onError, onSuccess and toString branch on it, with 4 for
     * friend applications and 21 for the grouped linked map. The other methods assume the caller
     * built the right kind.
     */
    @JvmField
    val kind: Int

    /**
     * First slot. Its type depends on kind: for example a HashMap of lock entries or request
     * managers, a WeakReference to an activity, or the login account string.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, paired with primary. For example it holds the sentinel Node of kind 21, the
     * ordered type list of kind 12, a PoolHolder, or a continuation to resume.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Only kind is set and both slots stay null, so methods that cast a slot to a non-null type
     * fail until a caller assigns it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores both slots as given. This is the general form for the callback roles, where each slot
     * holds whatever the calling method later casts it to.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The order is swapped: value goes into primary and the request options into secondary.
     */
    constructor(requestOptions: ImageRequestOptions, value: Any?, kind: Int) {
        this.kind = kind
        this.primary = value
        this.secondary = requestOptions
    }

    /**
     * Kind 10. primary becomes the Lifecycle-to-RequestManager cache read by getRequestManager,
     * and secondary keeps the factory.
     */
    constructor(factory: RequestManagerFactory) {
        kind = 10
        primary = HashMap<Any, Any>()
        secondary = factory
    }

    /**
     * Kind 3. The activity is held only weakly, so this callback does not keep it alive, and run
     * and dismissNoticeWithMessage may read back null. secondary keeps the string posted as the
     * event id.
     */
    constructor(activity: TTDelegateActivity, propertyName: String) {
        kind = 3
        secondary = propertyName
        primary = WeakReference(activity)
    }

    /**
     * Picks empty containers for the kind. 11 gets an AtomicReference and an ArrayMap, 12 the
     * type-order list plus per-type lists, 17 an insertion-ordered map, and 21 the sentinel node
     * and key-to-node map. Any other kind gets the lock map plus the PoolHolder that releaseLock
     * recycles into.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                primary = AtomicReference<Any>()
                secondary = ArrayMap<Any, Any>()
            }
            12 -> {
                secondary = ArrayList<String>()
                primary = HashMap<String, MutableList<Any>>()
            }
            17 -> {
                primary = LinkedHashMap<Any, Any>()
            }
            21 -> {
                secondary = Node(null)
                primary = HashMap<Any, Any>()
            }
            else -> {
                primary = HashMap<Any, Any>()
                secondary = PoolHolder(1)
            }
        }
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Lazily creates the shared kind-17 holder on the first call and returns the same object
         * afterwards. Setting instance to null makes the next call build a fresh one.
         */
        @JvmStatic
        fun getInstance(): TaggedHolder {
            var current = instance
            if (current == null) {
                current = TaggedHolder(17)
                instance = current
            }
            return current
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(source: ImageDecoder.Source, width: Int, height: Int, options: LoadOptions): ImageReference {
            // DecodeListener receives the requested width, height and options so the decoder is
            // configured before decoding.
            val drawable = ImageDecoder.decodeDrawable(source, DecodeListener(width, height, options))
            // A still image decodes to a plain drawable. Anything that is not an
            // AnimatedImageDrawable is rejected with an IOException rather than returned.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return ImageReference(2, drawable)
        }

        /** Writes each name as an escaped, quoted JSON string so that it can be matched via okio [Options]. */
        @JvmStatic
        fun buildJsonOptions(vararg value: String): TaggedHolder {
            // Each name is written into the shared buffer and fully read back out before the next
            // one, so the buffer is empty at the top of every iteration.
            try {
                val quoted = arrayOfNulls<ByteString>(value.size)
                val buffer = Buffer()
                for (i in value.indices) {
                    val v = value[i]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    buffer.writeByte('"'.code)
                    var start = 0
                    val length = v.length
                    for (p in 0 until length) {
                        val c = v[p]
                        // ASCII characters are looked up in the escape table and copied unchanged
                        // when it has no entry. Above ASCII only U+2028 and U+2029 are escaped,
                        // because JSON allows them raw but JavaScript string literals do not.
                        val replacement: String = if (c.code < 0x80) {
                            replacements[c.code] ?: continue
                        } else {
                            when (c.code) {
                                8232 -> "\\u2028"
                                8233 -> "\\u2029"
                                else -> continue
                            }
                        }
                        // Each unescaped run is copied in one write from start up to the escaped
                        // character, and start then moves past that character.
                        if (start < p) buffer.writeUtf8(v, start, p)
                        buffer.writeUtf8(replacement)
                        start = p + 1
                    }
                    if (start < length) buffer.writeUtf8(v, start, length)
                    buffer.writeByte('"'.code)
                    // Drops the opening quote, so each stored option is the name followed by its
                    // closing quote. For the name id, the buffer holds the quoted form and the
                    // stored bytes are id plus one trailing quote.
                    buffer.readByte()
                    quoted[i] = buffer.readByteString()
                }
                // The kind-16 holder keeps a copy of the names in primary and the okio Options in
                // secondary, both in the same order, so a match index maps back to its name.
                @Suppress("UNCHECKED_CAST")
                return TaggedHolder(16, value.clone(), Options.of(*quoted as Array<ByteString>))
            } catch (e: IOException) {
                // The buffer is in memory, so an IOException is not expected here. It is rethrown
                // as an AssertionError rather than declared.
                throw AssertionError(e)
            }
        }
    }

    /**
     * Handles a reward-ad failure: stops the controller, tears down the loading dialog, then shows
     * a toast on the activity taken from the worker.
     */
    override fun onError2(msg: String?) {
        (secondary as RewardVideoController).destroy()
        val worker = primary as ArtemisWorker
        val remainingResources = worker.state as FragmentActivity
        val loadingView = LoadingDialog.lastFocusView
        // Each static is read and nulled before it is dismissed or released, so a second callback
        // finds nothing left to close.
        LoadingDialog.lastFocusView = null
        val dialog = LoadingDialog.loadingDialog
        dialog?.dismiss()
        LoadingDialog.loadingDialog = null
        if (loadingView != null) {
            ui.ViewUtils.releaseFocus(loadingView)
        }
        Log.w("[DMGPersonShow]", "revealContact reward failed msg=$msg")
        // A null or blank message falls back to the localized failure string, so the toast never
        // shows empty text.
        val text = (msg?.let { if (it.isNotBlank()) it else null })
            ?: remainingResources.getString(R.string.csj_ad_show_failed)
        Toast.makeText(remainingResources, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Acts only when the wrapped stream recorded an exception. In that case the decoded bitmap, if
     * any, is handed to target.put before the exception is rethrown. With no recorded exception
     * nothing happens.
     */
    override fun onBitmapReady(bitmap: Bitmap?, target: BitmapPool) {
        val throwable = (secondary as ExceptionCatchingStream).exception
        if (throwable != null) {
            if (bitmap != null) {
                target.put(bitmap)
            }
            throw throwable
        }
    }

    override fun onLoadFailed(e: Exception) {
        val engineJob = secondary as SourceGenerator
        val job = primary as LoadData
        val current = engineJob.loadData
        // This identity check drops stale callbacks. If the generator has moved on to another
        // LoadData or cleared it, a late failure from this fetch is ignored.
        if (current == null || current !== job) return
        engineJob.callback.onDataFetcherFailed(engineJob.originalKey, e, job.fetcher, job.fetcher.dataSource)
    }

    /**
     * Stops the reward controller, closes the loading dialog with the same read-then-null steps,
     * and shows the closed-by-user toast on the worker's activity.
     */
    override fun onClosedWithoutReward() {
        (secondary as RewardVideoController).destroy()
        val worker = primary as ArtemisWorker
        val loadingView = LoadingDialog.lastFocusView
        LoadingDialog.lastFocusView = null
        val dialog = LoadingDialog.loadingDialog
        dialog?.dismiss()
        LoadingDialog.loadingDialog = null
        if (loadingView != null) {
            ui.ViewUtils.releaseFocus(loadingView)
        }
        Log.d("[DMGPersonShow]", "revealContact reward closed by user")
        Toast.makeText(worker.state as FragmentActivity, R.string.csj_reward_closed_message, Toast.LENGTH_SHORT).show()
    }

    override fun onDataReady(data: Any?) {
        val engineJob = secondary as SourceGenerator
        val job = primary as LoadData
        val current = engineJob.loadData
        // Same stale-callback guard as onLoadFailed.
        if (current == null || current !== job) return
        val cacheStrategy = engineJob.helper.diskCacheStrategy
        // Cacheable data is parked in dataToCache and the job is rescheduled, so it is written to
        // the data cache first. Null data, or a source the disk strategy will not cache, goes
        // straight to onDataFetcherReady with originalKey as the attempted key.
        if (data != null && cacheStrategy.isDataCacheable(job.fetcher.dataSource)) {
            engineJob.dataToCache = data
            engineJob.callback.reschedule(2)
        } else {
            engineJob.callback.onDataFetcherReady(job.sourceKey, data, job.fetcher, job.fetcher.dataSource, engineJob.originalKey)
        }
    }

    /**
     * Stops the controller. If the activity is still alive, shows an alert whose title joins two
     * worker strings with a full-width colon and whose button copies the second string.
     */
    override fun onRewardDelivered() {
        (secondary as RewardVideoController).destroy()
        val worker = primary as ArtemisWorker
        val fragmentActivity = worker.state as FragmentActivity
        // Showing a dialog on a finishing or destroyed activity would fail, so the callback
        // returns after only stopping the ad.
        if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return
        Log.d("[DMGPersonShow]", "revealContact reward success show contact dialog")
        val address = worker.holder as String
        val contact = worker.source as String
        showAlert(
            fragmentActivity,
            "$address：$contact",
            null,
            ButtonSpec(fragmentActivity.getString(R.string.person_show_copy), CopyOrShowAction(0, fragmentActivity, contact))
        )
    }

    /**
     * True whenever secondary is non-null. The cast only passes when secondary is a Boolean or
     * null.
     */
    fun hasValue(): Boolean = (secondary as Boolean?) != null

    /**
     * Always reports type code 2, whatever the options.
     */
    override fun getTypeCode(options: LoadOptions): Int = 2

    /**
     * Builds and sends one HttpURLConnection request. It hands the open connection to
     * callback.onResponse, or any thrown error to callback.onException. The connection is
     * disconnected as soon as the callback returns, so the response must be read inside it.
     */
    fun performRequest(str: String, i: Int, params: RequestParams, callback: HttpCallback, superTypeAdapterFactory: HashMap<String, String>?) {
        var str = str
        val queryParams: Map<*, *> = params.params
        // Parameters go into the URL for every method except 5 (POST) and 6 (PUT). For POST they
        // become the JSON body below, and for PUT they are not sent.
        if (i != 5 && i != 6 && queryParams.size > 0) {
            val sb = AppUtils.concat(str, "?")
            val charset = params.charset
            var query = ""
            // If encoding fails, the error is swallowed and query stays empty, so the URL ends in
            // a bare question mark. Example: params {q: "a b"} with UTF-8 give url?q=a+b.
            try {
                val encoded = StringBuilder()
                for ((key, value) in queryParams) {
                    if (encoded.length > 0) encoded.append("&")
                    encoded.append(URLEncoder.encode(key as String, charset.name()))
                    encoded.append("=")
                    encoded.append(URLEncoder.encode(value as String, charset.name()))
                }
                query = encoded.toString()
            } catch (ignore: Throwable) {
            }
            str = sb.append(query).toString()
        }
        var httpURLConnection: HttpURLConnection? = null
        try {
            httpURLConnection = URL(str).openConnection() as HttpURLConnection
            httpURLConnection.connectTimeout = 20000
            httpURLConnection.readTimeout = 20000
            httpURLConnection.useCaches = false
            httpURLConnection.instanceFollowRedirects = true
            // Maps method codes 1 to 7 to HTTP verbs. Any other code throws, and the catch below
            // turns that into callback.onException.
            httpURLConnection.requestMethod = when (i) {
                1 -> "DELETE"
                2 -> "GET"
                3 -> "HEAD"
                4 -> "OPTIONS"
                5 -> "POST"
                6 -> "PUT"
                7 -> "TRACE"
                else -> throw NullPointerException()
            }
            httpURLConnection.doInput = true
            // Default headers from primary are applied first and the per-call map second, so a
            // per-call header with the same name replaces the default.
            for ((key, value) in (primary as Map<*, *>)) {
                httpURLConnection.setRequestProperty(key as String?, value as String?)
            }
            if (superTypeAdapterFactory != null) {
                for ((key, value) in superTypeAdapterFactory) {
                    httpURLConnection.setRequestProperty(key, value)
                }
            }
            // POST sends the parameters as a JSON object, and a failure while building it leaves
            // an empty body. Fixed-length streaming uses the exact byte count, so {"a":"b"}
            // declares 9 bytes and the body is written without buffering.
            if (i == 5) {
                httpURLConnection.doOutput = true
                val str2: String = try {
                    val jSONObject = JSONObject()
                    for ((key, value) in queryParams) {
                        jSONObject.put(key as String, value)
                    }
                    jSONObject.toString()
                } catch (ignore: Throwable) {
                    ""
                }
                val bytes = str2.toByteArray()
                httpURLConnection.setRequestProperty("Content-Type", "application/json")
                httpURLConnection.setFixedLengthStreamingMode(bytes.size)
                httpURLConnection.outputStream.use { stream -> stream.write(bytes) }
            }
            // onResponse runs while the connection is still open, and the finally block closes it
            // afterwards.
            callback.onResponse(httpURLConnection)
        } catch (e: Throwable) {
            callback.onException(e)
        } finally {
            httpURLConnection?.disconnect()
        }
    }

    /**
     * Unwraps the BitmapDrawable's bitmap and wraps it in a BitmapResource tied to the callback in
     * primary. The BitmapEncoder in secondary then writes it to file. Any other drawable type
     * fails at the cast.
     */
    override fun encodeBitmap(data: Any, file: File, options: LoadOptions): Boolean {
        val drawable = data as ImageResource
        return (secondary as BitmapEncoder).encode(
            BitmapResource(
                (drawable.get() as BitmapDrawable).bitmap,
                primary as BitmapPool
            ),
            file,
            options
        )
    }

    /**
     * Once the ad is on screen, the loading dialog and its attached view are removed, in the same
     * read-then-null order as the other reward callbacks.
     */
    override fun onAdShow() {
        Log.d("[DMGPersonShow]", "revealContact reward ad shown")
        val loadingView = LoadingDialog.lastFocusView
        LoadingDialog.lastFocusView = null
        val dialog = LoadingDialog.loadingDialog
        dialog?.dismiss()
        LoadingDialog.loadingDialog = null
        if (loadingView != null) {
            ui.ViewUtils.releaseFocus(loadingView)
        }
    }

    /**
     * Recomputes the view's padding and margins from system-bar insets on every inset change. It
     * starts from the padding saved in relativePadding, so repeated calls do not add the insets
     * twice.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val sheetCallback = primary as com.google.android.material.bottomsheet.c_2
        val relativePadding = secondary as ViewUtils.RelativePadding
        val initialPadding = relativePadding.start
        val initialMargin = relativePadding.end
        val initialPaddingRtl = relativePadding.bottom
        val paddingSystemWindowInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val insetsGesture = windowInsets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
        val bottomSheetBehavior = sheetCallback.b
        // The top system-bar inset is stored on the behavior on every pass, whichever flags are
        // set.
        bottomSheetBehavior.w = paddingSystemWindowInsets.top
        val isRtl = ViewUtils.isLayoutRtl(v)
        var paddingBottom = v.paddingBottom
        var paddingStart = v.paddingLeft
        var paddingEnd = v.paddingRight
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = windowInsets.systemWindowInsetBottom
            // Bottom padding is the saved bottom padding plus the stored bottom inset, for example
            // 16 + 48 = 64.
            paddingBottom = initialPaddingRtl + bottomSheetBehavior.v
        }
        if (bottomSheetBehavior.p) {
            // paddingStart here is the left edge, so in RTL it starts from the saved end padding.
            // With a left inset of 24 and a saved start padding of 16, LTR gives 40.
            paddingStart = paddingSystemWindowInsets.left + (if (isRtl) initialMargin else initialPadding)
        }
        if (bottomSheetBehavior.q) {
            paddingEnd = paddingSystemWindowInsets.right + (if (isRtl) initialPadding else initialMargin)
        }
        val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        // Layout params are reassigned only when a margin actually changed, which avoids
        // requesting a new layout on every inset dispatch.
        var isNeedsUpdate = false
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != paddingSystemWindowInsets.left) {
            marginLayoutParams.leftMargin = paddingSystemWindowInsets.left
            isNeedsUpdate = true
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != paddingSystemWindowInsets.right) {
            marginLayoutParams.rightMargin = paddingSystemWindowInsets.right
            isNeedsUpdate = true
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != paddingSystemWindowInsets.top) {
            marginLayoutParams.topMargin = paddingSystemWindowInsets.top
            isNeedsUpdate = true
        }
        if (isNeedsUpdate) v.layoutParams = marginLayoutParams
        v.setPadding(paddingStart, v.paddingTop, paddingEnd, paddingBottom)
        if (sheetCallback.a) bottomSheetBehavior.m = insetsGesture.bottom
        if (bottomSheetBehavior.o || sheetCallback.a) bottomSheetBehavior.x()
        // Insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    /**
     * Closes the top dialog, then reports the requested permissions as denied. onGranted does the
     * same with true.
     */
    override fun onDenied() {
        dismissTop()
        @Suppress("UNCHECKED_CAST")
        (primary as OnRequestPermissionListener).onCall(secondary as Array<String>, false)
    }

    override fun onError(i: Int, str: String?) {
        // Kind 4 resumes the coroutine with success even on failure, so the applications come back
        // without user info instead of failing the whole fetch. Other kinds treat the call as an
        // IM login failure: primary is the account, and only the length of secondary is logged.
        when (kind) {
            4 -> {
                Log.w("[DMGNimFriend]", "fetchFriendApplications userInfo failed code=$i msg=$str")
                @Suppress("UNCHECKED_CAST")
                val cancellableContinuation = secondary as CancellableContinuation<ArrayList<FriendAddApplicationInfo>>
                @Suppress("UNCHECKED_CAST")
                val object1 = primary as ArrayList<FriendAddApplicationInfo>
                cancellableContinuation.resumeWith(Result.success(object1))
            }
            else -> {
                Log.e("[DMGNimIM]", "login failed code=$i msg=$str")
                Log.e("[DMGNimChat]", "IM login failed code=$i msg=$str tokenLen=${(secondary as String).length}")
                Log.e("[DMGKickTrace]", "login failed code=$i msg=$str account=${primary as String}")
                NimAccountLogin.logLoginSnapshot("loginFailed")
            }
        }
    }

    override fun onGranted() {
        dismissTop()
        @Suppress("UNCHECKED_CAST")
        (primary as OnRequestPermissionListener).onCall(secondary as Array<String>, true)
    }

    override fun onSuccess(obj: Any?) {
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val userList = (obj as List<V2NIMUser>?) ?: emptyList()
                @Suppress("UNCHECKED_CAST")
                val list = primary as ArrayList<FriendAddApplicationInfo>
                // associateBy keeps the last user when an id repeats. Example: applicant u1 found
                // gives info built from that user, while operator u9 missing gives V2UserInfo(u9,
                // null).
                val usersById = userList.associateBy { it.accountId }
                for (info in list) {
                    val userInfo = usersById[info.getApplicantAccountId()]
                    info.setApplicantUserInfo(userInfo?.let { user -> V2UserInfo(user.accountId, user) } ?: V2UserInfo(info.getApplicantAccountId(), null))

                    val operatorInfo = usersById[info.getOperatorAccountId()]
                    val v2 = operatorInfo?.let { user -> V2UserInfo(user.accountId, user) } ?: V2UserInfo(info.getOperatorAccountId(), null)
                    info.setOperatorUserInfo(v2)
                }
                Log.d("[DMGNimFriend]", "fetchFriendApplications pending=${list.size}")
                @Suppress("UNCHECKED_CAST")
                val cancellableContinuation = secondary as CancellableContinuation<ArrayList<FriendAddApplicationInfo>>
                // The same list object is resumed after being filled in place.
                cancellableContinuation.resumeWith(Result.success(list))
            }
            else -> {
                // Login success for the other kinds. After logging, unread counts are refreshed
                // and then the user's own profile is updated.
                val account = primary as String
                Log.d("[DMGNimIM]", "login success account=$account")
                Log.i("[DMGKickTrace]", "login success account=$account")
                NimAccountLogin.logLoginSnapshot("loginSuccess")
                UnreadCountManager.refresh()
                NimAccountLogin.updateSelfProfile()
            }
        }
    }

    /**
     * Walks types in the order they were first registered, so handlers from earlier types come
     * first, and a resource class is listed only once. An entry matches when its data class is
     * eventType or a supertype of it, and its resource class is handlerType or a subtype of it.
     */
    @Synchronized
    fun findHandlers(eventType: Class<*>, handlerType: Class<*>): ArrayList<Any> {
        val handlers = ArrayList<Any>()
        @Suppress("UNCHECKED_CAST")
        for (type in secondary as ArrayList<String>) {
            @Suppress("UNCHECKED_CAST")
            val list = (primary as HashMap<String, MutableList<ListenerBase>>)[type] ?: continue
            for (entry in list) {
                if (entry.dataClass.isAssignableFrom(eventType) &&
                    handlerType.isAssignableFrom(entry.resourceClass) &&
                    !handlers.contains(entry.resourceClass)) {
                    handlers.add(entry.resourceClass)
                }
            }
        }
        return handlers
    }

    /**
     * Records a type in the ordering list only once and returns its stored list, creating an empty
     * one on first use. Additions made through the returned list are seen by findHandlers.
     */
    @Synchronized
    fun getOrCreateList(type: String): MutableList<Any> {
        @Suppress("UNCHECKED_CAST")
        if (!(secondary as ArrayList<String>).contains(type)) {
            (secondary as ArrayList<String>).add(type)
        }
        @Suppress("UNCHECKED_CAST")
        return (primary as HashMap<String, MutableList<Any>>).getOrPut(type) { ArrayList() }
    }

    /**
     * A new key gets a node linked just before the sentinel, at the tail. For a key already
     * present, the passed key is handed back through offer() and the existing node is reused.
     * Values pile up in the node's list, so several values can share one key.
     */
    fun putEntry(key: Key, value: Any?) {
        val sentinel = secondary as Node
        @Suppress("UNCHECKED_CAST")
        var node: Node? = (primary as HashMap<Key, Node>)[key]
        if (node == null) {
            node = Node(key)
            node.prev = node
            node.prev = sentinel.prev
            node.next = sentinel
            sentinel.prev = node
            node.prev.next = node
            @Suppress("UNCHECKED_CAST")
            (primary as HashMap<Key, Node>)[key] = node
        } else {
            key.offer()
        }
        if (node.values == null) node.values = ArrayList()
        node.values!!.add(value)
    }

    /**
     * Looks up or creates the group for key and moves it to the head, just after the sentinel. It
     * then removes and returns the group's most recently added value, or null if it has none.
     * Because putEntry adds at the tail and cancelPendingTask scans from the tail, recently polled
     * groups are drained last.
     */
    fun pollLeastRecent(key: Key): Any? {
        val sentinel = secondary as Node
        @Suppress("UNCHECKED_CAST")
        var node: Node? = (primary as HashMap<Key, Node>)[key]
        if (node == null) {
            node = Node(key)
            @Suppress("UNCHECKED_CAST")
            (primary as HashMap<Key, Node>)[key] = node
        } else {
            key.offer()
        }
        // Unlinks the node from its current position before splicing it in after the sentinel.
        node.prev.next = node.next
        node.next.prev = node.prev

        node.next = sentinel.next
        node.prev = sentinel
        node.next.prev = node
        node.prev.next = node

        val list = node.values
        return if (list != null && list.isNotEmpty()) list.removeAt(list.size - 1) else null
    }

    /**
     * Fixes the stream's mark limit at its current buffer size, so the bounds read can be reset.
     */
    override fun onAdPrepared() {
        val stream = primary as RecyclableBufferedInputStream
        stream.fixMarkLimit()
    }

    /**
     * Returns one RequestManager per Lifecycle, creating it with the stored factory and caching it
     * on the first request, and must run on the main thread. The new manager's lifecycle adapter
     * gets a listener built from this holder and the lifecycle. startNow starts the manager
     * immediately instead of waiting for the lifecycle.
     */
    fun getRequestManager(context: Context, glide: Glide, lifecycle: Lifecycle, fragmentManager: FragmentManager, startNow: Boolean): RequestManager {
        ImageUtil.assertMainThread()
        ImageUtil.assertMainThread()
        @Suppress("UNCHECKED_CAST")
        val holder = primary as HashMap<Lifecycle, RequestManager>
        var existing = holder[lifecycle]
        if (existing == null) {
            val lifecycleLifecycle = LifecycleAdapter(lifecycle)
            val requestManagerTreeNode = (secondary as RequestManagerFactory).build(glide, lifecycleLifecycle, RequestTreeNode(this, fragmentManager), context)
            holder[lifecycle] = requestManagerTreeNode
            lifecycleLifecycle.addListener(RequestManagerLifecycleListener(this, lifecycle))
            if (startNow) requestManagerTreeNode.onStart()
            existing = requestManagerTreeNode
        }
        return existing
    }

    /**
     * Posts the stored id with the message, then closes the activity. close receives null if the
     * activity has already been collected.
     */
    override fun dismissNoticeWithMessage(str: String?) {
        TaskEvents.post(secondary as String, str)
        DelegateActivities.close((primary as WeakReference<*>).get() as Activity?)
    }

    /**
     * Decrements the holder count for the key under this object's monitor. Example: a count of 2
     * becomes 1 and the entry stays, while a count of 1 becomes 0 and the entry is removed and
     * offered to the pool, which keeps at most 10 entries. The lock itself is unlocked only after
     * leaving the monitor.
     */
    fun releaseLock(str: String) {
        val l: LockEntry
        synchronized(this) {
            val t = (primary as HashMap<*, *>)[str]
            Checks.checkNotNull(t, "Argument must not be null")
            l = t as LockEntry
            val b = l.interestedThreads
            // Releasing a key with no holders, or removing a different entry than expected, is a
            // bookkeeping error and throws.
            if (b < 1) throw IllegalStateException("Cannot release a lock that is not held, safeKey: $str, interestedThreads: ${l.interestedThreads}")
            l.interestedThreads = b - 1
            if (l.interestedThreads == 0) {
                @Suppress("UNCHECKED_CAST")
                val removed = (primary as HashMap<String, LockEntry>).remove(str)
                if (removed != l) throw IllegalStateException("Removed the wrong lock, expected to remove: $l, but actually removed: $removed, safeKey: $str")
                val holder = secondary as PoolHolder
                synchronized(holder.pool) {
                    @Suppress("UNCHECKED_CAST")
                    if ((holder.pool as ArrayDeque<LockEntry>).size < 10) (holder.pool as ArrayDeque<LockEntry>).offer(l)
                }
            }
        }
        l.lock.unlock()
    }

    /**
     * For kind 21, prints each group from head to tail as {key:count}, for example
     * GroupedLinkedMap( {a:2}, {b:0} ). An empty map prints two spaces between the parentheses,
     * and other kinds use the default toString.
     */
    override fun toString(): String {
        if (kind == 21) {
            val sb = StringBuilder("GroupedLinkedMap( ")
            var hasContent = false
            var node: Node = (secondary as Node).next
            while (node !== secondary) {
                hasContent = true
                sb.append('{').append(node.key).append(':').append(node.values?.size ?: 0).append("}, ")
                node = node.next
            }
            // Trims the trailing comma and space after the last group.
            if (hasContent) sb.setLength(sb.length - 2)
            return sb.append(" )").toString()
        }
        return super.toString()
    }

    /**
     * Scans groups from the tail toward the head and returns the last value of the first group
     * that yields a non-null one. Each group passed over is unlinked, removed from the map, and
     * its key given back through offer(). Returns null when every group is empty.
     */
    fun cancelPendingTask(): Any? {
        var previous: Node = (secondary as Node).prev
        while (previous !== secondary) {
            val k = previous.key
            val items = previous.values
            if (items != null && items.isNotEmpty()) {
                val obj = items.removeAt(items.size - 1)
                if (obj != null) {
                    return obj
                }
            }
            previous.prev.next = previous.next
            previous.next.prev = previous.prev
            (primary as HashMap<*, *>).remove(k)
            (k as Key).offer()
            // previous keeps its own prev link after being unlinked, so the walk continues toward
            // the head.
            previous = previous.prev
        }
        return null
    }

    /**
     * Posts the stored id as an event and closes the weakly held activity, which may already be
     * null.
     */
    override fun run() {
        val id: String = secondary as String
        val activity: Activity? = (primary as WeakReference<*>).get() as Activity?
        TaskEvents.post(id)
        DelegateActivities.close(activity)
    }
}
