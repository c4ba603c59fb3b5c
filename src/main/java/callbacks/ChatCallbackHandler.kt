/*
 * Acts as one shared object for many unrelated callback interfaces: chat send and conversation
 * clicks, image loading and caching, keyframe animation, lifecycle, ad video events, and the
 * Artemis pull-task HTTP result. The constructor's type code picks the branch in the callbacks
 * whose behaviour varies: 5 makes the HTTP callbacks nearly silent, 9 and 10 label fetch results
 * as logout or user-info updates, and any other code treats fetch results as message sends and
 * HTTP results as pull-task responses. Most other interface methods return fixed values or do
 * nothing, so the object carries no state of its own beyond type.
 */
package callbacks

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import animation.Keyframe
import bitmap.BitmapPool
import cache.DiskCache
import app.common.AppUtils
import app.core.DigestWrapper
import core.ImageContext
import core.ObjectFactory
import core.ProbeStore
import decode.DecodeCallbacks
import encode.CacheKey
import encode.EncodeOptions
import encode.ResourceEncoder
import gif.GifDrawableHolder
import http.HttpCallback
import app.im.ChatLauncher
import app.im.DmgChatBridge
import app.im.JsonUtils
import keyframe.KeyframesWrapper
import lifecycle.FrameWaiter
import lifecycle.Lifecycle2
import lifecycle.LifecycleListener
import lifecycle.TreeNode
import loader.LoadRequest
import loader.ModelKey
import loader.ModelLoader
import loader.ModelLoaderFactory
import loader.StreamModelLoader
import probe.ArtemisLogger
import resource.ImageReference
import util.GifWriter

import com.welronix.dmg.data.DmgPrefs
import com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback
import com.netease.yunxin.artemis.ArtemisTask.YXArtemisPullTask
import com.netease.yunxin.kit.chatkit.listener.MessageCallback
import com.netease.yunxin.kit.chatkit.listener.MessageSendParams
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemClickListener
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.conversationkit.local.ui.ItemClickListener
import com.netease.yunxin.kit.conversationkit.local.ui.model.ConversationBean
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.im2.extend.ProgressFetchCallback
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

/**
 * Shared implementation of several callbacks and listeners; [type] selects the behaviour
 * of the callbacks that differ between uses.
 */
class ChatCallbackHandler(val type: Int) : ObjectFactory, DiskCache, HttpCallback, ModelLoaderFactory,
    ItemClickListener, FetchCallback<Any>, MessageCallback, ProgressFetchCallback<Any>, IMessageItemClickListener,
    KeyframesWrapper, NativeExpressMediaListener, DecodeCallbacks, ResourceEncoder, Lifecycle2, FrameWaiter,
    TreeNode {

    /**
     * Both arguments are ignored; type 28 matches none of the listed codes, so every type switch
     * takes its else branch.
     */
    constructor(context: ImageContext, manager: FragmentManager) : this(28)

    private fun ignoreResponse(statusCode: Int, body: ByteArray?) {}

    /**
     * Always returns null, so every disk-cache lookup through this object misses; put and clear
     * below store and remove nothing, matching isEmpty always returning true.
     */
    override fun get(key: CacheKey?): File? {
        return null
    }

    override fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool?) {}

    /**
     * Copies the shared extension keys into each outgoing message's server extension. The message
     * is changed in place, and the same params object is returned.
     */
    override fun beforeSend(param: MessageSendParams): MessageSendParams {
        val extKeys = DmgChatBridge.extKeys
        // With no extension keys the message is left untouched, so an existing serverExtension is
        // not re-serialised.
        if (!extKeys.isEmpty()) {
            val serverExtension = param.message.serverExtension
            val map = LinkedHashMap<Any?, Any?>()
            map.putAll(JsonUtils.parseMap(serverExtension))
            // Added after the parsed existing entries, so shared keys overwrite ones already
            // present while other keys keep their order. Example: an existing {"a":1,"b":2} merged
            // with {"b":3} becomes {"a":1,"b":3}.
            map.putAll(extKeys)
            param.message.serverExtension = JsonUtils.gson.toJson(map)
            Log.d("[DMGNimChat]", "beforeSend merged ext keys=" + extKeys.keys)
        }
        return param
    }

    /**
     * Keyframe queries other than the fixed bounds below throw, so callers must not ask this
     * object for keyframe values.
     */
    override fun isValueChanged(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * Each call wraps a fresh SHA-256 MessageDigest, so separate callers never share digest state;
     * a missing algorithm is rethrown unchecked.
     */
    override fun create(): Any {
        try {
            return DigestWrapper(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun getCurrentKeyframe(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun isCachedValueEnabled(progress: Float): Boolean {
        return false
    }

    override fun registerSelf(activity: FragmentActivity?) {}

    /**
     * Listeners are started at once and never stored, so a listener added here sees onStart
     * exactly once, and removeListener has nothing to remove.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Builds the stream loader from the request's ModelKey-to-InputStream loader; the constant 1
     * is passed through unchanged.
     */
    override fun build(request: LoadRequest): ModelLoader<*, *> {
        return StreamModelLoader(request.build(ModelKey::class.java, InputStream::class.java), 1)
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun getEncodeStrategy(options: EncodeOptions?): Int {
        return 1
    }

    override fun getStartDelayProgress(): Float {
        return 0.0f
    }

    /**
     * Type 5 ignores failures. Every other type logs the status code, blocks the calling thread,
     * and then hands the idle pull task back to the Artemis manager.
     */
    override fun onFailure(statusCode: Int, body: ByteArray?) {
        when (type) {
            5 -> {}
            else -> {
                ArtemisLogger.log("artemis pull task onFailure, statusCode:" + statusCode.toString())
                // An interrupt only ends the 600000 ms wait early; the exception is swallowed and
                // the idle task is still rescheduled.
                try {
                    Thread.sleep(600000L)
                } catch (e: InterruptedException) {
                }
                com.netease.yunxin.artemis.Artemis.e.a().b(YXArtemisPullTask.mIdlePullTask)
            }
        }
    }

    override fun removeListener(listener: LifecycleListener?) {}

    /**
     * data must be an ImageReference holding a GifDrawableHolder, or the casts throw. The result
     * is true when the bytes were written and false on IOException.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions?): Boolean {
        val drawable = (data as ImageReference).get() as GifDrawableHolder
        return try {
            // The drawable's buffer is a read-only view with its own position, so writing the file
            // does not move the decoder's buffer position.
            GifWriter.writeToFile(drawable.buffer, file)
            true
        } catch (e: IOException) {
            // The warning is only logged when the tag allows WARN; false is returned either way.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Avatar and row clicks both open the chat for the clicked conversation and report the click
     * as handled.
     */
    override fun onAvatarClick(context: Context, data: ConversationBean, position: Int): Boolean {
        ChatLauncher.openConversation(context, data)
        return true
    }

    override fun onClick(context: Context, data: ConversationBean, position: Int): Boolean {
        ChatLauncher.openConversation(context, data)
        return true
    }

    /**
     * Type 9 reports a failed logout to two tags, type 10 a failed user-info update; every other
     * type is treated as a failed message send.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        when (type) {
            9 -> {
                Log.e("[DMGNimIM]", "logout failed code=$errorCode msg=$errorMsg")
                Log.e("[DMGKickTrace]", "logout failed code=$errorCode msg=$errorMsg")
            }
            10 -> {
                Log.e("[DMGNimIM]", "updateImUserInfo failed code=$errorCode msg=$errorMsg")
            }
            else -> {
                Log.w("[DMGNimChat]", "sendMessage failed code=$errorCode msg=$errorMsg")
            }
        }
    }

    /**
     * For type 5 nothing is logged; every other type logs only the throwable's message, which may
     * be null.
     */
    override fun onException(throwable: Throwable) {
        when (type) {
            5 -> {
                throwable.toString()
            }
            else -> ArtemisLogger.log("artemis pull task onException, throwable:" + throwable.message)
        }
    }

    override fun onProgress(progress: Int) {}

    /**
     * Mirrors onError's type mapping. In the else branch a successful send is counted toward the
     * free-chat total and then reported to the bridge's callback.
     */
    override fun onSuccess(data: Any?) {
        when (type) {
            9 -> {
                Log.d("[DMGNimIM]", "logout success")
                Log.i("[DMGKickTrace]", "logout success")
            }
            10 -> {
                Log.d("[DMGNimIM]", "updateImUserInfo success")
            }
            else -> {
                // A null peer skips both the counter and the success callback.
                val peer = DmgChatBridge.peerUserId
                if (peer != null) {
                    // The referenced object must be a FragmentActivity or null, since any other
                    // type makes this cast throw; a cleared reference leaves the context null.
                    val activity = DmgChatBridge.activityRef?.get() as FragmentActivity?
                    val applicationContext = activity?.applicationContext
                    if (applicationContext != null) {
                        // A blank peer is neither counted nor logged, but still reaches the
                        // success callback below.
                        if (!peer.isBlank()) {
                            // Comparing the trimmed id means a padded copy of this fixed id is
                            // also excluded from the count.
                            if (peer.trim() == "fujinrenadmin") {
                                Log.d("[DMGAd]", "recordFreeChatMessageSent skip systemAccount peer=$peer")
                            } else {
                                val appContext = applicationContext.applicationContext
                                // The count lives in persistent prefs, so it is global across
                                // peers and survives restarts; before and after are logged to show
                                // the single increment.
                                val prefs = DmgPrefs(appContext)
                                val freeChatMessageCount = prefs.freeChatMessageCount
                                prefs.incrementFreeChatMessageCount()
                                Log.d(
                                    "[DMGAd]",
                                    "recordFreeChatMessageSent global before=$freeChatMessageCount" +
                                        " after=${prefs.freeChatMessageCount} peer=$peer"
                                )
                            }
                        }
                    } else {
                        Log.w("[DMGNimChat]", "sendMessage success skip freeChat count no appContext peer=$peer")
                    }
                    Log.d(
                        "[DMGNimChat]",
                        "sendMessage success peer=$peer callbackSet=${DmgChatBridge.sendSuccessCallback != null}"
                    )
                    // Runs whenever the peer is non-null, even if the count was skipped for a
                    // blank peer, the fixed id or a missing context.
                    DmgChatBridge.sendSuccessCallback?.invoke(peer)
                }
            }
        }
    }

    /**
     * A message without data yields an empty sender id and is handled without calling the
     * listener.
     */
    override fun onUserIconClick(view: View, position: Int, messageInfo: ChatMessageBean): Boolean {
        val senderId = messageInfo.messageData?.message?.senderId ?: ""
        // The app listener is used only while the SDK is not ready; otherwise the click is
        // reported handled with no action.
        if (!AppUtils.sdkReady && !senderId.isBlank()) {
            // Returns false only on this path when no listener is set, leaving the click
            // unhandled.
            val listener = AppUtils.adListener ?: return false
            listener.invoke(senderId)
        }
        return true
    }

    /**
     * All ad video events are ignored.
     */
    override fun onVideoCached(view: NativeExpressADView?) {}

    override fun onVideoComplete(view: NativeExpressADView?) {}

    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {}

    override fun onVideoInit(view: NativeExpressADView?) {}

    override fun onVideoLoading(view: NativeExpressADView?) {}

    override fun onVideoPageClose(view: NativeExpressADView?) {}

    override fun onVideoPageOpen(view: NativeExpressADView?) {}

    override fun onVideoPause(view: NativeExpressADView?) {}

    override fun onVideoReady(view: NativeExpressADView?, duration: Long) {}

    override fun onVideoStart(view: NativeExpressADView?) {}

    override fun put(key: CacheKey?, writer: com.netease.yunxin.artemis.ArtemisTask.ArtemisWorker?) {}

    /**
     * Type 5 only stores the response URL, which must be non-null. Other types parse the pull-task
     * config, persist the next fetch time, queue each task inside today's window, and always end
     * by scheduling the idle pull task.
     */
    override fun onResponse(statusCode: Int, url: URL?, body: ByteArray) {
        when (type) {
            5 -> {
                com.netease.yunxin.artemis.Artemis.f.c = url!!.toString()
                String(body)
            }
            else -> {
                ArtemisLogger.log("artemis pull task onSuccess")
                val manager = com.netease.yunxin.artemis.Artemis.e.a()
                // The labelled block lets an out-of-window task abandon the remaining tasks while
                // still reaching the final idle scheduling.
                run schedule@{
                    try {
                        val response = String(body)
                        // Only the response's data field is decoded; a null or empty result takes
                        // the else branch at the end.
                        val decoded = ArtemisLogger.decode(JSONObject(response).optString("data"))
                        if (decoded != null && !decoded.isEmpty()) {
                            val config = JSONObject(decoded)
                            val clientIpv4 = config.optString("client_ipv4")
                            val clientIpv6 = config.optString("client_ipv6")
                            val requestId = config.optString("requestId")
                            // A missing or non-numeric next_fetch_time throws
                            // NumberFormatException, which the outer catch turns into the failure
                            // call.
                            val requestedFetchTime = config.optString("next_fetch_time").toLong()
                            // Next fetch lies between 30 minutes and 30 days from now
                            val latest = System.currentTimeMillis() + 2592000000L
                            // Example: a requested time 40 days ahead is cut to 30 days, and a
                            // requested time of 0 is raised to 30 minutes from now.
                            val nextFetchTime = maxOf(
                                System.currentTimeMillis() + 1800000L,
                                minOf(latest, requestedFetchTime)
                            )
                            val store = ProbeStore.instance()
                            val nextFetchText = nextFetchTime.toString()
                            // The clamped time is saved as text in the probe_rec preferences with
                            // mode 0; apply writes it asynchronously, and the pull task receives
                            // the same value as a Date.
                            val editor: SharedPreferences.Editor =
                                store.context.getSharedPreferences("probe_rec", 0).edit()
                            editor.putString("next_fetch_time", nextFetchText)
                            editor.apply()
                            YXArtemisPullTask.getInstance().setNextFetchTime(Date(nextFetchTime))
                            // A missing task array throws and is handled by the outer catch; a bad
                            // entry inside the loop is only skipped by the inner catch.
                            val tasks = config.getJSONArray("task")
                            for (index in 0 until tasks.length()) {
                                try {
                                    val taskJson = tasks.getJSONObject(index)
                                    val id = taskJson.optString("id")
                                    val taskType = taskJson.getInt("task_type")
                                    val params = JSONObject(taskJson.optString("params"))
                                    val taskStart = taskJson.optString("task_start")
                                    val taskEnd = taskJson.optString("task_end")
                                    val timeout = taskJson.getInt("timeout")
                                    val reportAddr = taskJson.optString("report_addr")
                                    val now = Date()
                                    // Only the time of day comes from the task, so every window is
                                    // placed on the current date.
                                    val today = SimpleDateFormat("yyyy-MM-dd").format(now)
                                    val startText = today + " " + taskStart
                                    val endText = today + " " + taskEnd
                                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    val start = format.parse(startText)
                                    val end = format.parse(endText)
                                    // Outside today's task window: fall back to the idle pull task
                                    if (end != null && start != null && (now < start || end < now)) {
                                        manager.a.size
                                        manager.b(YXArtemisPullTask.mIdlePullTask)
                                        // Leaves the whole block, so later tasks in the array are
                                        // not examined.
                                        return@schedule
                                    }
                                    // Task types with no mapped class name are skipped without
                                    // error.
                                    val className = com.netease.yunxin.artemis.Artemis.e.h.get(taskType) as String?
                                    if (className != null) {
                                        // Looks up a public constructor with exactly these twelve
                                        // parameter types; the argument order passed below must
                                        // match it.
                                        val constructor = Class.forName(className).getConstructor(
                                            String::class.java, String::class.java, String::class.java,
                                            Int::class.javaPrimitiveType, JSONObject::class.java,
                                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                                            String::class.java, Context::class.java, String::class.java,
                                            YXArtemisRunTaskCallback::class.java
                                        )
                                        // The runner is appended to the manager's list with a null
                                        // run-task callback; a failed cast or constructor only
                                        // drops this one task.
                                        manager.a.add(
                                            constructor.newInstance(
                                                clientIpv4, clientIpv6, id, taskType, params, startText,
                                                endText, timeout, reportAddr, manager.b_4, requestId, null
                                            ) as com.netease.yunxin.artemis.Artemis.c_2
                                        )
                                    }
                                } catch (e: Throwable) {
                                }
                            }
                            manager.a.size
                            // Passes the manager's own g to b once every task entry has been
                            // processed.
                            manager.b(manager.g)
                        } else {
                            // Reached when decoding yields nothing; the catch below makes the same
                            // call for any parse or storage failure.
                            com.netease.yunxin.artemis.Artemis.e.d()
                        }
                    } catch (e: Throwable) {
                        com.netease.yunxin.artemis.Artemis.e.d()
                    }
                }
                // Runs after every path through the block, including the early return and the
                // failure calls, so the idle pull task is always scheduled last.
                com.netease.yunxin.artemis.Artemis.e.a().b(YXArtemisPullTask.mIdlePullTask)
            }
        }
    }

    override fun clear() {}

    /**
     * With a zero start delay and this end, animation progress always spans the full 0 to 1 range.
     */
    override fun getEndProgress(): Float {
        return 1.0f
    }
}
