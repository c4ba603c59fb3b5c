/*
 * Collects stateless helpers that the app calls from many places. They cover gated logging, screen
 * intents, social actions (like, comment, reveal contact, pick photos), a one-time chat UI setup,
 * scanners for link syntax, precondition checks that build index messages, clamping and narrowing
 * of numbers, ASCII case folding, sRGB color blending, and the setup of the image-loading
 * component table. The only shared state is two companion flags: a_5 makes d run once, and b_4
 * turns the logging helpers on or off. Everything else works only on its arguments, and u builds a
 * new component table on every call.
 */
package com.bumptech.glide

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import callbacks.ChatCallbackHandler
import app.circle.DynamicAdapter
import app.circle.DynamicLikeTask
import app.circle.InputDialogListener
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ByteBufferEncoder
import com.bumptech.glide.load.model.ByteBufferFileLoader
import com.bumptech.glide.load.model.DataUrlLoader
import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MediaStoreFileLoader
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.ResourceUriLoader
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.model.StringLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.UrlUriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.InputStreamBitmapImageDecoderResourceDecoder
import com.bumptech.glide.load.resource.bitmap.ParcelFileDescriptorBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder
import com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder
import com.bumptech.glide.load.resource.file.FileDecoder
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableEncoder
import com.bumptech.glide.load.resource.gif.GifFrameResourceDecoder
import com.bumptech.glide.load.resource.gif.StreamGifDecoder
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder
import com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import com.bumptech.glide.module.AppGlideModule
import com.google.gson.JsonObject
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.data.ThemeDynamicItem
import com.welronix.dmg.ui.SplashActivity
import com.welronix.dmg.ui.common.DmgWebActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.netease.yunxin.kit.chatkit.IMKitConfigCenter
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient
import com.netease.yunxin.kit.chatkit.ui.ChatUIConfig
import com.netease.yunxin.kit.chatkit.ui.view.message.MessageProperties
import com.netease.yunxin.kit.conversationkit.local.ui.LocalConversationKitClient
import com.netease.yunxin.kit.conversationkit.local.ui.LocalConversationUIConfig
import app.common.AppUtils
import app.coroutines.AbstractCoroutine
import app.coroutines.AdFetchRequest
import app.coroutines.CoroutineLauncher
import app.enums.EnumEntries
import app.enums.EnumEntriesList
import coroutine.BaseContinuation
import app.dialog.ButtonSpec
import app.dialog.showAlert
import app.im.ChatImageInterceptor
import app.im.DmgChatBridge
import app.im.DmgChatInputMenu
import app.im.TextSendInterceptor
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.lang.reflect.Method
import java.net.URL
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import jobs.IncompleteBox
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.launch
import app.listeners.CopyOrShowAction
import app.login.LoginDeferredAction
import app.photo.GlideImageEngine
import app.photo.PermissionsInterceptor
import app.photo.UCropFileEngine
import primitives.IntArrayView
import selection.ImageSelector
import app.spans.LinkSpan
import strings.InlineUtils

abstract class c_2 {

    companion object {

        /**
         * Set to true by d at its start, so the chat UI configuration runs at most once per
         * process, even if d throws partway through.
         */
        @JvmField var a_5 = false

        /**
         * Gates A and B. It starts false, so nothing is logged until some caller sets it.
         */
        @JvmField var b_4 = false

        @JvmField var c = false

        @JvmField var d_3 = false

        @JvmField var e_3: Method? = null

        /**
         * Writes s at info level under the fixed tag "Tme", but only while b_4 is true.
         */
        @JvmStatic
        fun A(s: String) {
            if (b_4) {
                Log.i("Tme", s)
            }
        }

        /**
         * Same as A but with a caller-chosen tag, and it is also silent unless b_4 is true.
         */
        @JvmStatic
        fun B(tag: String, message: String) {
            if (b_4) {
                Log.i(tag, message)
            }
        }

        /** 统一的 DMG WebView 跳转入口。 */
        @JvmStatic
        fun C(context: Context, url: String?, title: String?): Intent =
            Intent(context, DmgWebActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)

        /**
         * Linear interpolation that is not clamped. For start 10, end 20 and fraction 0.25 the
         * result is 0.25*20 + 0.75*10 = 12.5. Fractions outside 0..1 extrapolate past the ends.
         */
        @JvmStatic
        fun D(start: Float, end: Float, fraction: Float): Float = fraction * end + (1.0f - fraction) * start

        /** 动态 id 与用户 id 均非空时才启动动态操作任务。 */
        @JvmStatic
        fun E(scope: LifecycleCoroutineScope, context: Context, dynamicAdapter: DynamicAdapter, position: Int, model: ThemeDynamicItem) {
            // Null becomes empty through orEmpty, so a null id and a blank id both stop at the
            // check below.
            val dynamicId = model.dynamicId?.trim().orEmpty()
            val userId = model.userId?.trim().orEmpty()
            if (dynamicId.isEmpty() || userId.isEmpty()) return
            // The task receives the trimmed ids, together with the model, adapter and position, so
            // it can update that list row when it finishes.
            scope.launch { DynamicLikeTask(context, dynamicId, userId, model, dynamicAdapter, position).like() }
        }

        /**
         * Joins every entry as key=value; in the object's entrySet order and logs it as one info
         * line. Values are appended through their JSON text, so string values keep their quotes.
         */
        @JvmStatic
        fun F(json: JsonObject, label: String) {
            val builder = StringBuilder()
            for ((key, value) in json.entrySet()) {
                builder.append(key)
                builder.append('=')
                builder.append(value)
                builder.append(';')
            }
            val fields = builder.toString()
            Log.i("[DMGChatImageCheck]", "check $label fields=$fields")
        }

        /**
         * Opens an image-only gallery that uses the app's image, crop and style engines.
         * selectedList seeds the current picks and maxSelectNum caps how many can be picked. The
         * camera entry and preview zoom are enabled, and the picked list reaches onResult through
         * ImageSelector.
         */
        @JvmStatic
        fun G(
            activity: FragmentActivity,
            selectedList: ArrayList<LocalMedia>,
            maxSelectNum: Int,
            onResult: Function1<ArrayList<LocalMedia>, Unit>
        ) {
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.INSTANCE)
                .setCropEngine(UCropFileEngine(activity))
                .setSelectorUIStyle(AppUtils.selectorStyle(activity))
                .setPermissionsInterceptListener(PermissionsInterceptor)
                .setPermissionDeniedListener(GlideImageEngine.SECOND_INSTANCE)
                .setSelectionMode(2)
                .setMaxSelectNum(maxSelectNum)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewZoomEffect(true)
                .setSelectedData(selectedList)
                .forResult(ImageSelector(onResult, 1))
        }

        /**
         * Reveal flow for a contact field. An empty id shows a toast. A user whose vip type is
         * above 1 gets a dialog right away with a copy button. Anyone else is first checked
         * against the server config, and then has to confirm before LoginDeferredAction runs.
         */
        @JvmStatic
        fun H(
            activity: FragmentActivity,
            typeLabel: String,
            contactId: String?
        ) {
            val normalizedContactId = contactId?.trim().orEmpty()
            if (normalizedContactId.isEmpty()) {
                Toast.makeText(activity, R.string.person_show_contact_empty, Toast.LENGTH_SHORT).show()
                return
            }
            val currentUser = SessionManager.currentUser
            // A missing user or a vip type that is not a number falls back to 1, which takes the
            // non-VIP path.
            val userVipType = currentUser?.userVipType?.toIntOrNull() ?: 1
            if (userVipType > 1) {
                showAlert(
                    activity,
                    "$typeLabel：$normalizedContactId",
                    null,
                    ButtonSpec(
                        activity.getString(R.string.person_show_copy),
                        CopyOrShowAction(0, activity, normalizedContactId)
                    )
                )
                return
            }

            // 服务端应用模式或静态模式下，普通用户不能展示联系方式。
            val manager = DmgServerConfigManager
            val appMode = manager.settings.appMode
            // && binds tighter than ||. The reveal is therefore blocked when appMode is non-blank
            // and not "0", or when showStaticMode is 1. For example, appMode "" with
            // showStaticMode 0 goes on to the confirm dialog.
            if (!appMode.isBlank() && appMode != "0" || manager.settings.showStaticMode == 1) {
                Log.d("[DMGPersonShow]", "revealContact blocked by server app mode or static mode title=$typeLabel")
                Toast.makeText(activity, R.string.config_vip_coming_soon, Toast.LENGTH_SHORT).show()
                return
            }

            showAlert(
                activity,
                activity.getString(R.string.person_show_contact_ad_confirm),
                ButtonSpec(activity.getString(R.string.cancel), null),
                ButtonSpec(
                    activity.getString(R.string.confirm),
                    LoginDeferredAction(activity, typeLabel, normalizedContactId)
                )
            )
        }

        /**
         * Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2. NaN is rejected up front
         * instead of silently becoming 0.
         */
        @JvmStatic
        fun I(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Saturating narrowing: 3000000000L gives Int.MAX_VALUE and -3000000000L gives
         * Int.MIN_VALUE. Values in range convert exactly.
         */
        @JvmStatic
        fun J(value: Long): Int {
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        /** 解析链接目标（尖括号形式或括号配对形式），返回结束位置，无效时返回 -1。 */
        @JvmStatic
        fun K(sequence: CharSequence, start: Int): Int {
            var index = start
            if (index >= sequence.length) {
                return -1
            }
            // Angle form: the scan stops at the first '>' and returns the index just past it. For
            // "<a>" at 0 the result is 3. A newline, a second '<' or the end of the text makes it
            // invalid.
            if (sequence[index] == '<') {
                while (true) {
                    index++
                    if (index >= sequence.length) {
                        return -1
                    }
                    val charAt = sequence[index]
                    if (charAt == '\n' || charAt == '<') {
                        return -1
                    }
                    if (charAt == '>') {
                        break
                    }
                    if (charAt != '\\') {
                        continue
                    }
                    // A backslash before a character that AppUtils.isEscapable accepts moves index
                    // onto that character, so the loop's next increment skips it and an escaped
                    // '>' does not close the target.
                    val next = index + 1
                    if (AppUtils.isEscapable(sequence, next)) {
                        index = next
                    }
                }
                index++
                return index
            }
            // Bare form: tracks the depth of parentheses so that balanced pairs stay inside the
            // target. For "a(b))" from 0, the first ')' closes depth 1 and the second returns 4,
            // the index of the ')' itself.
            var depth = 0
            var position = index
            while (position < sequence.length) {
                val charAt = sequence[position]
                // A space or NUL ends the target at that position. If it is the very first
                // character there is no target and the result is -1.
                if (charAt != '\u0000' && charAt != ' ') {
                    if (charAt == '\\') {
                        val next = position + 1
                        if (AppUtils.isEscapable(sequence, next)) {
                            position = next
                        }
                    } else if (charAt == '(') {
                        depth++
                        if (depth > 32) {
                            return -1
                        }
                    } else if (charAt == ')') {
                        if (depth == 0) {
                            return position
                        }
                        depth--
                    } else if (Character.isISOControl(charAt)) {
                        return if (position != index) position else -1
                    }
                    position++
                    continue
                }
                return if (position == index) -1 else position
            }
            // Running off the end means the whole rest of the text is the target.
            return sequence.length
        }

        /** 查找链接文本的结束 ']'，遇到未转义的 '[' 返回 -1。 */
        @JvmStatic
        fun L(sequence: CharSequence, start: Int): Int {
            // The result is the index of the closing ']' (for "ab]c" from 0 that is 2). With no
            // ']' it returns sequence.length, not -1, so callers must tell that case apart.
            var index = start
            while (index < sequence.length) {
                when (sequence[index]) {
                    '[' -> return -1
                    '\\' -> {
                        val next = index + 1
                        if (AppUtils.isEscapable(sequence, next)) {
                            index = next
                        }
                    }
                    ']' -> return index
                }
                index++
            }
            return sequence.length
        }

        /** 查找未转义的结束字符；以 ')' 结束时遇到 '(' 返回 -1。 */
        @JvmStatic
        fun M(sequence: CharSequence, start: Int, end: Char): Int {
            // An accepted escape jumps past both the backslash and the escaped character, so an
            // escaped end character is never matched. Reaching the end returns sequence.length.
            var index = start
            while (index < sequence.length) {
                val charAt = sequence[index]
                if (charAt == '\\') {
                    val next = index + 1
                    if (AppUtils.isEscapable(sequence, next)) {
                        index = next + 1
                        continue
                    }
                }
                if (charAt == end) {
                    return index
                }
                // Only when the end character is ')' does a bare '(' abort with -1. Other end
                // characters ignore parentheses.
                if (end == ')' && charAt == '(') {
                    return -1
                }
                index++
            }
            return sequence.length
        }

        /**
         * Runs function right away on receiver with coroutine as its continuation, and any
         * throwable becomes an AdFetchRequest. A suspended call returns
         * COROUTINE_SUSPENDED. Otherwise the value goes to completeOnce, and its state
         * decides the outcome.
         */
        @JvmStatic
        fun N(coroutine: AbstractCoroutine, receiver: AbstractCoroutine, function: Function2<Any?, Any?, Any?>): Any? {
            val result: Any? = try {
                if (function !is BaseContinuation) {
                    AppUtils.invokeWithContinuation(function, receiver, coroutine)
                } else {
                    function.invoke(receiver, coroutine)
                }
            } catch (e: Throwable) {
                AdFetchRequest(e, false)
            }
            var outcome: Any? = COROUTINE_SUSPENDED
            if (result !== outcome) {
                val state = coroutine.completeOnce(result)
                // A state that still waits for children is reported as suspended. An exceptional
                // state rethrows its cause. A box holding a non-null state is unwrapped, and any
                // other state, a box with a null state included, is returned as it is.
                if (state !== CoroutineLauncher.COMPLETING_WAITING) {
                    if (state is AdFetchRequest) {
                        throw state.cause
                    }
                    val box = state as? IncompleteBox
                    if (box != null) {
                        val inner = box.state
                        if (inner != null) {
                            return inner
                        }
                    }
                    outcome = state
                }
            }
            return outcome
        }

        /**
         * Keeps first and last and takes the new step's sign from the direction of the old
         * progression. For 10 downTo 1 the new step is -step. fromClosedRange trims the last
         * element, so 1..9 with step 3 yields 1, 4, 7.
         */
        @JvmStatic
        fun O(progression: IntProgression, step: Int): IntProgression {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            return IntProgression.fromClosedRange(
                progression.first,
                progression.last,
                if (progression.step <= 0) -step else step
            )
        }

        /**
         * Pairs with v: it rethrows the exception held in an f7.f failure and lets any other value
         * pass.
         */
        @JvmStatic
        fun P(result: Any?) {
            if (result is f7.f) {
                throw result.a
            }
        }

        @JvmStatic
        fun Q(collection: Collection<*>): IntArray {
            // A view made by e is copied as just its start-until-end slice of the backing array.
            if (collection is IntArrayView) {
                return Arrays.copyOfRange(collection.array, collection.start, collection.end)
            }
            val values = collection.toTypedArray()
            val length = values.size
            val result = IntArray(length)
            for (index in 0 until length) {
                // Every other element is cast to Number and narrowed with toInt, so Long values
                // are truncated and a non-number element fails the cast.
                result[index] = (values[index] as Number).toInt()
            }
            return result
        }

        /**
         * Lowercases ASCII letters only. If no 'A'..'Z' appears, the same instance is returned
         * without copying. Otherwise the copy starts converting at the first uppercase letter: 'A'
         * (65) xor 0x20 is 97, 'a'. Non-ASCII letters stay unchanged.
         */
        @JvmStatic
        fun R(s: String): String {
            val length = s.length
            var index = 0
            while (index < length) {
                val charAt = s[index]
                if (charAt in 'A'..'Z') {
                    val chars = s.toCharArray()
                    while (index < length) {
                        val ch = chars[index]
                        if (ch in 'A'..'Z') {
                            chars[index] = (ch.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return s
        }

        /**
         * Mirror of R for uppercase: 'a' (97) xor 0x20 is 65, 'A'. Strings with no lowercase ASCII
         * letter come back as the same instance.
         */
        @JvmStatic
        fun S(s: String): String {
            val length = s.length
            var index = 0
            while (index < length) {
                val charAt = s[index]
                if (charAt in 'a'..'z') {
                    val chars = s.toCharArray()
                    while (index < length) {
                        val ch = chars[index]
                        if (ch in 'a'..'z') {
                            chars[index] = (ch.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return s
        }

        /**
         * Half-open range turned into a closed one: T(0, 5) is 0..4. A to of Int.MIN_VALUE would
         * wrap to Int.MAX_VALUE when reduced by one, so it returns the empty range.
         */
        @JvmStatic
        fun T(from: Int, to: Int): IntRange {
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }

        /** sRGB 分量转线性分量。 */
        @JvmStatic
        fun a(value: Float): Float {
            // At or below the cutoff the sRGB curve is linear: 0.04 gives about 0.0031. Above it
            // the power-2.4 branch applies: 0.5 gives about 0.214 and 1.0 stays 1.0.
            if (value <= 0.04045f) {
                return value / 12.92f
            }
            return Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        /** 线性分量转 sRGB 分量。 */
        @JvmStatic
        fun b(value: Float): Float {
            // Inverse of a with exponent 1/2.4: linear 0.214 encodes back to about 0.5, while
            // 0.003 takes the linear branch and gives about 0.0388.
            if (value <= 0.0031308f) {
                return value * 12.92f
            }
            return (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        /**
         * Appends one element for a join. A transform result must be a CharSequence or null, or
         * the cast throws. A null element appends "null" by StringBuilder's rule, a Char appends
         * the character itself rather than its code, and anything else appends its toString.
         */
        @JvmStatic
        fun c(builder: StringBuilder, element: Any?, transform: Function1<Any?, *>?) {
            if (transform != null) {
                builder.append(transform.invoke(element) as CharSequence?)
                return
            }
            if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
                return
            }
            if (element is Char) {
                builder.append(element)
                return
            }
            builder.append(element.toString())
        }

        @JvmStatic
        fun d() {
            // The flag is set before any configuration, so a second call does nothing, and so does
            // a call after a failed first run.
            if (a_5) return
            a_5 = true
            // Turns off rich text, pinning and collecting of messages, hides the conversation and
            // chat title bars and the P2P message status, and then installs the app's click
            // handler, input menu, image and text interceptors and message bridge.
            IMKitConfigCenter.setEnableRichTextMessage(false)
            IMKitConfigCenter.setEnablePinMessage(false)
            IMKitConfigCenter.setEnableCollectionMessage(false)
            LocalConversationKitClient.setConversationUIConfig(
                LocalConversationUIConfig().apply {
                    showTitleBar = false
                    showTitleBarRightIcon = false
                    showTitleBarRight2Icon = false
                }
            )
            ChatKitClient.setChatUIConfig(
                ChatUIConfig().apply {
                    messageProperties = MessageProperties().apply {
                        showTitleBar = false
                        showP2pMessageStatus = false
                    }
                    messageItemClickListener = ChatCallbackHandler(13)
                    chatInputMenu = DmgChatInputMenu
                }
            )
            ChatKitClient.setCapturedImageInterceptor(ChatImageInterceptor)
            ChatKitClient.setTextSendInterceptor(TextSendInterceptor)
            DmgChatBridge.installMessageBridge()
            Log.d("[DMGNimUI]", "NIM UI config applied")
        }

        @JvmStatic
        fun e(vararg values: Int): List<Int> {
            // No values gives the shared empty list. Otherwise the values come back as an
            // IntArrayView over the whole array, which Q can later copy back as a slice.
            if (values.isEmpty()) {
                return Collections.emptyList()
            }
            return IntArrayView(values, 0, values.size)
        }

        /**
         * Builds the message for a failed position check. A negative index is reported first. A
         * negative size is a caller error and throws IllegalArgumentException instead. Otherwise
         * the index is too large, as in f(7, 5, "end index").
         */
        @JvmStatic
        fun f(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return AppUtils.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException(InlineUtils.withPrefix(size, "negative size: "))
            }
            return AppUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun g(
            text: String,
            spannable: SpannableString,
            color: Int,
            activity: SplashActivity,
            keyword: String,
            target: String,
            spanType: Int
        ) {
            // Only the first occurrence of keyword is styled. If it is absent the text stays
            // plain.
            val start = text.indexOf(keyword)
            if (start < 0) {
                return
            }
            val end = keyword.length + start
            // The click span and the color span cover the same start-until-end range, so the
            // linked word is also the colored word.
            spannable.setSpan(LinkSpan(activity, target, spanType), start, end, 33)
            spannable.setSpan(ForegroundColorSpan(color), start, end, 33)
        }

        /**
         * Throws IllegalArgumentException, with value formatted into template, only when
         * expression is false. n relies on this for its range check.
         */
        @JvmStatic
        fun h(value: Long, template: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(AppUtils.lenientFormat(template, value))
            }
        }

        /**
         * Element index check: valid indexes are 0 until size, so i(5, 5) fails with "must be less
         * than size". A negative index is reported before size is looked at.
         */
        @JvmStatic
        fun i(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException(InlineUtils.withPrefix(size, "negative size: "))
                }
                message = AppUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = AppUtils.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Rejects negative values with a message that names the value.
         */
        @JvmStatic
        fun j(value: Long, name: String) {
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        /**
         * Throws NullPointerException with the given message when reference is null.
         */
        @JvmStatic
        fun k(reference: Any?, message: String) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Position check: unlike i, it allows index == size, so l(5, 5) passes. The message comes
         * from f.
         */
        @JvmStatic
        fun l(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(f(index, size, "index"))
            }
        }

        /**
         * Checks that 0 <= start <= end <= size. The message blames start if start is out of
         * bounds, then end if end is, and otherwise the order. m(3, 2, 5) reports "end index (2)
         * must not be less than start index (3)".
         */
        @JvmStatic
        fun m(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            AppUtils.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            f(end, size, "end index")
                        }
                    } else {
                        f(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Checked narrowing: 2147483648L becomes -2147483648, which no longer equals the input, so
         * h throws "Out of range". Values in range come back unchanged.
         */
        @JvmStatic
        fun n(value: Long): Int {
            val result = value.toInt()
            h(value, "Out of range: %s", result.toLong() == value)
            return result
        }

        /**
         * A null closeable does nothing. With no earlier cause, a failure from close propagates.
         * With a cause, the close failure is attached to it as suppressed and swallowed, so the
         * original cause stays the one thrown.
         */
        @JvmStatic
        fun o(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    AppUtils.addSuppressed(cause, closeException)
                }
            }
        }

        /**
         * Clamps value into min..max, and an inverted range throws. p(5, 0, 3) gives 3. A NaN
         * value fails both comparisons and comes back as NaN.
         */
        @JvmStatic
        fun p(value: Float, min: Float, max: Float): Float {
            if (min > max) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Integer clamp: q(-4, 0, 10) gives 0 and q(12, 0, 10) gives 10. min greater than max
         * throws.
         */
        @JvmStatic
        fun q(value: Int, min: Int, max: Int): Int {
            if (min > max) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /** 弹出动态评论输入框。 */
        @JvmStatic
        fun r(context: Context, scope: LifecycleCoroutineScope, dynamicId: String, onCommented: Function0<Unit>) {
            // A blank dynamic id shows no dialog at all. The listener receives the trimmed id.
            val normalizedId = dynamicId.trim()
            if (normalizedId.isEmpty()) {
                return
            }
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_dynamic_comment, null, false)
            val input = view.findViewById<EditText>(R.id.etCommentInput)
            val builder = AlertDialog.Builder(context, 0).setTitle(R.string.theme_action_comment)
            // Padding is given in dp and scaled by density. At density 2.0 it is 40 px on the
            // sides, 16 px on top and 8 px at the bottom.
            val density = context.resources.displayMetrics.density
            val horizontal = (20 * density).toInt()
            val layout = FrameLayout(context)
            layout.setPadding(horizontal, (8 * density).toInt(), horizontal, (4 * density).toInt())
            layout.addView(view, FrameLayout.LayoutParams(-1, -2))
            builder.setView(layout)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, InputDialogListener(input, scope, context, normalizedId, onCommented))
                .show()
        }

        /**
         * Null-safe ordering: the same reference (two nulls included) is 0, null sorts before any
         * value, and otherwise the natural compareTo decides. Values of different types can throw
         * ClassCastException.
         */
        @JvmStatic
        fun s(first: Comparable<*>?, second: Comparable<*>?): Int {
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (first as Comparable<Any>).compareTo(second)
        }

        /**
         * Only the upper bound is checked. A negative toIndex passes.
         */
        @JvmStatic
        fun t(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException(InlineUtils.joinParts("toIndex (", toIndex, ") is greater than size (", size, ")."))
            }
        }

        /**
         * Builds a new component table every time it is called. Header parsers come first. Then
         * decoders keyed by a label, a source class and a result class, loaders keyed by a model
         * class and a data class, encoders and transcoders. The pools and context come from the
         * object passed in. configurationStep adds its own parts last, after every built-in part.
         */
        @JvmStatic
        fun u(glide: Glide, headerParsers: List<*>, configurationStep: AppGlideModule?): Registry {
            val bitmapPool = glide.bitmapPool
            val arrayPool = glide.arrayPool
            val glideContext = glide.glideContext
            val applicationContext = glideContext.applicationContext
            val experiments = glideContext.experiments
            val registry = Registry()
            val byteArrayClass = ByteArray::class.java
            val defaultParser = DefaultImageHeaderParser()
            // Additions to the parser list are made while holding the lock of its holder.
            registry.register(defaultParser)
            val sdkInt = Build.VERSION.SDK_INT
            // From API 27, the EXIF parser is added after the default parser.
            if (sdkInt >= 27) {
                val exifParser = ExifInterfaceImageHeaderParser()
                registry.register(exifParser)
            }
            val resources = applicationContext.resources
            val imageParsers = registry.imageHeaderParsers
            val gifBufferDecoder = ByteBufferGifDecoder(applicationContext, imageParsers, bitmapPool, arrayPool)
            val videoDecoder = VideoDecoder.parcel(bitmapPool)
            val sampler = Downsampler(registry.imageHeaderParsers, resources.displayMetrics, bitmapPool, arrayPool)
            val bufferDecoder: ResourceDecoder<ByteBuffer, Bitmap>
            val streamDecoder: ResourceDecoder<InputStream, Bitmap>
            // The platform decoders are used only from API 28 and only when the
            // EnableImageDecoderForBitmaps experiment is on. Otherwise both byte buffers and
            // streams go through the shared Downsampler.
            if (sdkInt >= 28 && experiments.isEnabled(GlideBuilder.EnableImageDecoderForBitmaps::class.java)) {
                streamDecoder = InputStreamBitmapImageDecoderResourceDecoder()
                bufferDecoder = ByteBufferBitmapImageDecoderResourceDecoder()
            } else {
                bufferDecoder = ByteBufferBitmapDecoder(sampler)
                streamDecoder = StreamBitmapDecoder(sampler, arrayPool)
            }
            // Animation decoding from streams and buffers is registered only from API 28.
            if (sdkInt >= 28) {
                registry.append("Animation", InputStream::class.java, Drawable::class.java, AnimatedImageDecoder.streamDecoder(imageParsers, arrayPool))
                registry.append("Animation", ByteBuffer::class.java, Drawable::class.java, AnimatedImageDecoder.byteBufferDecoder(imageParsers, arrayPool))
            }
            val uriDrawableDecoder = ResourceDrawableDecoder(applicationContext)
            val bitmapWriter = BitmapEncoder(arrayPool)
            val bitmapBytes = BitmapBytesTranscoder()
            val gifBytes = GifDrawableBytesTranscoder()
            val contentResolver = applicationContext.contentResolver
            registry.append(ByteBuffer::class.java, ByteBufferEncoder())
            registry.append(InputStream::class.java, StreamEncoder(arrayPool))
            registry.append("Bitmap", ByteBuffer::class.java, Bitmap::class.java, bufferDecoder)
            registry.append("Bitmap", InputStream::class.java, Bitmap::class.java, streamDecoder)
            val fingerprint = Build.FINGERPRINT
            // Decoding a Bitmap from a ParcelFileDescriptor is skipped when Build.FINGERPRINT is
            // "robolectric". The later data-holder registration has the same guard.
            if ("robolectric" != fingerprint) {
                registry.append("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, ParcelFileDescriptorBitmapDecoder(sampler))
            }
            registry.append("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java, VideoDecoder.asset(bitmapPool))
            registry.append("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, videoDecoder)
            registry.append(Bitmap::class.java, Bitmap::class.java, UnitModelLoader.Factory.getInstance())
            registry.append("Bitmap", Bitmap::class.java, Bitmap::class.java, UnitBitmapDecoder())
            registry.append(Bitmap::class.java, bitmapWriter)
            registry.append("BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java, BitmapDrawableDecoder(resources, bufferDecoder))
            registry.append("BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java, BitmapDrawableDecoder(resources, streamDecoder))
            registry.append("BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java, BitmapDrawableDecoder(resources, videoDecoder))
            registry.append(BitmapDrawable::class.java, BitmapDrawableEncoder(bitmapPool, bitmapWriter))
            registry.append("Animation", InputStream::class.java, GifDrawable::class.java, StreamGifDecoder(imageParsers, gifBufferDecoder, arrayPool))
            registry.append("Animation", ByteBuffer::class.java, GifDrawable::class.java, gifBufferDecoder)
            registry.append(GifDrawable::class.java, GifDrawableEncoder())
            registry.append(GifDecoder::class.java, GifDecoder::class.java, UnitModelLoader.Factory.getInstance())
            registry.append("Bitmap", GifDecoder::class.java, Bitmap::class.java, GifFrameResourceDecoder(bitmapPool))
            registry.append("legacy_append", Uri::class.java, Drawable::class.java, uriDrawableDecoder)
            registry.append("legacy_append", Uri::class.java, Bitmap::class.java, ResourceBitmapDecoder(uriDrawableDecoder, bitmapPool))
            registry.register(ByteBufferRewinder.Factory())
            registry.append(File::class.java, ByteBuffer::class.java, ByteBufferFileLoader.Factory())
            registry.append(File::class.java, InputStream::class.java, FileLoader.StreamFactory())
            registry.append("legacy_append", File::class.java, File::class.java, FileDecoder())
            registry.append(File::class.java, ParcelFileDescriptor::class.java, FileLoader.FileDescriptorFactory())
            registry.append(File::class.java, File::class.java, UnitModelLoader.Factory.getInstance())
            registry.register(InputStreamRewinder.Factory(arrayPool))
            if ("robolectric" != fingerprint) {
                registry.register(ParcelFileDescriptorRewinder.Factory())
            }
            val streamFactory = DirectResourceLoader.inputStreamFactory(applicationContext)
            val assetFactory = DirectResourceLoader.assetFileDescriptorFactory(applicationContext)
            val drawableFetcher = DirectResourceLoader.drawableFactory(applicationContext)
            // The primitive int class and the boxed Integer class are different Class objects, so
            // every resource-id loader is registered under both.
            val intType = Int::class.java
            val integerType = Int::class.javaObjectType
            registry.append(intType, InputStream::class.java, streamFactory)
            registry.append(integerType, InputStream::class.java, streamFactory)
            registry.append(intType, AssetFileDescriptor::class.java, assetFactory)
            registry.append(integerType, AssetFileDescriptor::class.java, assetFactory)
            registry.append(intType, Drawable::class.java, drawableFetcher)
            registry.append(integerType, Drawable::class.java, drawableFetcher)
            registry.append(Uri::class.java, InputStream::class.java, ResourceUriLoader.newStreamFactory(applicationContext))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, ResourceUriLoader.newAssetFileDescriptorFactory(applicationContext))
            val uriOpener = ResourceLoader.UriFactory(resources)
            val assetOpener = ResourceLoader.AssetFileDescriptorFactory(resources)
            val streamAdapter = ResourceLoader.StreamFactory(resources)
            registry.append(integerType, Uri::class.java, uriOpener)
            registry.append(intType, Uri::class.java, uriOpener)
            registry.append(integerType, AssetFileDescriptor::class.java, assetOpener)
            registry.append(intType, AssetFileDescriptor::class.java, assetOpener)
            registry.append(integerType, InputStream::class.java, streamAdapter)
            registry.append(intType, InputStream::class.java, streamAdapter)
            registry.append(String::class.java, InputStream::class.java, DataUrlLoader.StreamFactory())
            registry.append(Uri::class.java, InputStream::class.java, DataUrlLoader.StreamFactory())
            registry.append(String::class.java, InputStream::class.java, StringLoader.StreamFactory())
            registry.append(String::class.java, ParcelFileDescriptor::class.java, StringLoader.FileDescriptorFactory())
            registry.append(String::class.java, AssetFileDescriptor::class.java, StringLoader.AssetFileDescriptorFactory())
            registry.append(Uri::class.java, InputStream::class.java, AssetUriLoader.StreamFactory(applicationContext.assets))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, AssetUriLoader.FileDescriptorFactory(applicationContext.assets))
            registry.append(Uri::class.java, InputStream::class.java, MediaStoreImageThumbLoader.Factory(applicationContext))
            registry.append(Uri::class.java, InputStream::class.java, MediaStoreVideoThumbLoader.Factory(applicationContext))
            // Media store loaders for Uri models are registered only from API 29.
            if (sdkInt >= 29) {
                registry.append(Uri::class.java, InputStream::class.java, QMediaStoreUriLoader.InputStreamFactory(applicationContext))
                registry.append(Uri::class.java, ParcelFileDescriptor::class.java, QMediaStoreUriLoader.FileDescriptorFactory(applicationContext))
            }
            registry.append(Uri::class.java, InputStream::class.java, UriLoader.StreamFactory(contentResolver))
            registry.append(Uri::class.java, ParcelFileDescriptor::class.java, UriLoader.FileDescriptorFactory(contentResolver))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, UriLoader.AssetFileDescriptorFactory(contentResolver))
            registry.append(Uri::class.java, InputStream::class.java, UrlUriLoader.StreamFactory())
            registry.append(URL::class.java, InputStream::class.java, UrlLoader.StreamFactory())
            registry.append(Uri::class.java, File::class.java, MediaStoreFileLoader.Factory(applicationContext))
            registry.append(GlideUrl::class.java, InputStream::class.java, HttpGlideUrlLoader.Factory())
            registry.append(byteArrayClass, ByteBuffer::class.java, ByteArrayLoader.ByteBufferFactory())
            registry.append(byteArrayClass, InputStream::class.java, ByteArrayLoader.StreamFactory())
            registry.append(Uri::class.java, Uri::class.java, UnitModelLoader.Factory.getInstance())
            registry.append(Drawable::class.java, Drawable::class.java, UnitModelLoader.Factory.getInstance())
            registry.append("legacy_append", Drawable::class.java, Drawable::class.java, UnitDrawableDecoder())
            // Transcoders: Bitmap to BitmapDrawable uses resources. Bitmap, Drawable and GIF
            // holders to bytes share the same two byte encoders.
            registry.register(Bitmap::class.java, BitmapDrawable::class.java, BitmapDrawableTranscoder(resources))
            registry.register(Bitmap::class.java, byteArrayClass, bitmapBytes)
            registry.register(Drawable::class.java, byteArrayClass, DrawableBytesTranscoder(bitmapPool, bitmapBytes, gifBytes))
            registry.register(GifDrawable::class.java, byteArrayClass, gifBytes)
            val bufferVideoDecoder = VideoDecoder.byteBuffer(bitmapPool)
            registry.append("legacy_append", ByteBuffer::class.java, Bitmap::class.java, bufferVideoDecoder)
            registry.append("legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java, BitmapDrawableDecoder(resources, bufferVideoDecoder))
            // 列表里不应有元素：任何元素都无法转换为所需类型。
            val iterator = headerParsers.iterator()
            if (iterator.hasNext()) {
                iterator.next()!!
                throw ClassCastException()
            }
            // Runs after all built-in registrations, with the application context, the passed
            // object and the table, and the table is returned either way.
            if (configurationStep != null) {
                configurationStep.registerComponents(applicationContext, glide, registry)
            }
            return registry
        }

        /**
         * Wraps an exception so that P can rethrow it later.
         */
        @JvmStatic
        fun v(exception: Throwable): f7.f = f7.f(exception)

        @JvmStatic
        fun <E : Enum<E>> w(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)

        /** 忽略 ASCII 大小写比较两个字符串。 */
        @JvmStatic
        fun x(first: String, second: String): Boolean {
            // Case-insensitive only for ASCII letters, and the same instance or different lengths
            // decide at once.
            val length = first.length
            if (first !== second) {
                if (length == second.length) {
                    for (index in 0 until length) {
                        val charAt = first[index]
                        val otherChar = second[index]
                        if (charAt != otherChar) {
                            // (c or 0x20) - 97 maps both 'B' (66) and 'b' (98) to 1. A non-letter
                            // maps to 26 or more, because values below 0 wrap to a large char, so
                            // any mismatch there returns false. '@' gives 0xFFFF, and '[' against
                            // '{' gives 26.
                            val folded = ((charAt.code or 0x20) - 97).toChar()
                            if (folded >= '\u001a' || folded != ((otherChar.code or 0x20) - 97).toChar()) {
                                return false
                            }
                        }
                    }
                    return true
                }
                return false
            }
            return true
        }

        /** 在线性色彩空间中插值两个 ARGB 颜色。 */
        @JvmStatic
        fun y(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors are returned as they are, so no rounding drift creeps in.
            if (startColor == endColor) {
                return startColor
            }
            // Only the color channels go through the sRGB decode a. Alpha stays a plain 0..1
            // fraction.
            val startAlpha = (startColor shr 24 and 0xff) / 255.0f
            val startRed = a((startColor shr 16 and 0xff) / 255.0f)
            val startGreen = a((startColor shr 8 and 0xff) / 255.0f)
            val startBlue = a((startColor and 0xff) / 255.0f)
            val endRed = a((endColor shr 16 and 0xff) / 255.0f)
            val endGreen = a((endColor shr 8 and 0xff) / 255.0f)
            val endBlue = a((endColor and 0xff) / 255.0f)
            // Each channel is blended by InlineUtils.blend with fraction. The three color channels
            // are encoded again with b and scaled back to 0..255.
            val alpha = InlineUtils.blend((endColor shr 24 and 0xff) / 255.0f, startAlpha, fraction, startAlpha)
            val red = InlineUtils.blend(endRed, startRed, fraction, startRed)
            val green = InlineUtils.blend(endGreen, startGreen, fraction, startGreen)
            val blue = InlineUtils.blend(endBlue, startBlue, fraction, startBlue)
            val redValue = b(red) * 255.0f
            val greenValue = b(green) * 255.0f
            val blueValue = b(blue) * 255.0f
            // The channels are rounded and packed as alpha<<24, red<<16, green<<8 and blue.
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val rgbBits = ((Math.round(redValue) shl 16) or alphaBits) or (Math.round(greenValue) shl 8)
            return Math.round(blueValue) or rgbBits
        }

        /** 把前 4 个字节按大端序读成 int。 */
        @JvmStatic
        fun z(bytes: ByteArray): Int {
            // Arrays shorter than four bytes are rejected, and bytes past the fourth are ignored.
            val length = bytes.size
            if (bytes.size < 4) {
                throw IllegalArgumentException(AppUtils.lenientFormat("array too small: %s < %s", length, 4))
            }
            // The first byte is not masked, because shifting by 24 drops its sign-extension bits.
            // For {0x12, 0x34, 0x56, 0x78} the result is 0x12345678.
            val b1 = bytes[0].toInt()
            val b2 = bytes[1].toInt()
            val b3 = bytes[2].toInt()
            return (bytes[3].toInt() and 0xff) or ((b1 shl 24) or ((b2 and 0xff) shl 16) or ((b3 and 0xff) shl 8))
        }
    }
}
