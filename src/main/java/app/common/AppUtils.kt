/*
 * Collects, in one AppUtils object, helpers for the app's ad gating, theme and animation parsing,
 * map building, checked long arithmetic, ADTS audio header reads and settings-screen row
 * construction. Most helpers are stateless and independent. The ad checks read
 * DmgServerConfigManager.settings, SessionManager.currentUser and AdSdkInit on each call, so their
 * answers follow whatever those hold at that moment. The view builders create rows for callers to
 * add into a card group, in top, middle and bottom order, with matching backgrounds.
 * getAdBlockReason ties the gates together: it returns the first reason that blocks ads, or null.
 */
package app.common

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.PathParser
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.parser.AnimatableValueParser
import com.airbnb.lottie.parser.KeyframeFactory
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.utils.Utils
import com.bumptech.glide.c_2
import com.bumptech.glide.module.GlideModule
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.resources.MaterialAttributes
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textfield.TextInputLayout
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.model.AdExposureFailedReason
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.data.DmgServerSettings
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.ui.config.ConfigActivity
import com.welronix.dmg.ui.person.PersonShowActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorStyle
import app.ad.AdSdkInit
import app.animatable.ValueAnimatorSpec
import base.BaseActivity
import app.base.ClickAdapter
import app.cards.CheckedChangeListener
import components.RowPosition
import app.circle.ThemeListFragment2
import app.collections.MapBuilder
import app.core.FileUtils
import app.dialog.ImageLoader
import f7.i_2 as LazyInit
import app.listeners.PersonShowRowSpec
import app.listeners.SpecClickListener
import mediation.MediationBridgeAdapter
import app.photo.GlideImageEngine
import app.photo.PermissionsInterceptor
import app.photo.UCropFileEngine
import app.picker.ImageResultCallback
import app.privacy.AdSlotInfo
import app.privacy.IntPair
import report.AdReportHelper
import callbacks.AlternateStrategy
import callbacks.DefaultStrategy
import app.supply.SerializableHolder
import app.supply.SerializableWrapper
import app.supply.ValueHolder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.math.RoundingMode
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.function.Function
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlin.reflect.KClass

object AppUtils {
    @Volatile
    var sdkReady = false

    @Volatile
    var adListener: ((String) -> Unit)? = null

    /** 是否开启调试日志 */
    var debugEnabled = false

    /**
     * Type 1 selects AlternateStrategy; every other value, including 0 and negatives, falls back to
     * DefaultStrategy.
     */
    fun createStrategy(type: Int): FileUtils = when (type) {
        1 -> AlternateStrategy()
        else -> DefaultStrategy()
    }

    /**
     * Maps codes 0 to 6 to scale types; any code outside that range falls back to CENTER, the same
     * result as code 4.
     */
    fun Int.toScaleType(): ImageView.ScaleType = when (this) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        4 -> ImageView.ScaleType.CENTER
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }

    /**
     * Multiplies by display density and truncates toward zero, so small values can become 0: 0.5dp at
     * density 1.5 gives 0.75, which becomes 0.
     */
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density).toInt()

    fun newMapBuilder(): MapBuilder<Any?, Any?> = MapBuilder(8)

    /**
     * The identity check makes two nulls equal; a null paired with a non-null is false, and equals is
     * never called on null.
     */
    fun equalsNullSafe(a: Any?, b: Any?): Boolean = a === b || (a != null && a == b)

    /** 检查字符是否匹配（支持 ignoreCase 大小写处理） */
    fun charsMatch(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
        // Same characters match at once; case folding is only tried when ignoreCase is set.
        if (char1 == char2) return true
        if (!ignoreCase) return false
        val up1 = Character.toUpperCase(char1)
        val up2 = Character.toUpperCase(char2)
        // Compares the upper-case forms and, failing that, their lower-case forms, since a few
        // characters only match after the second folding step.
        return up1 == up2 || Character.toLowerCase(up1) == Character.toLowerCase(up2)
    }

    /**
     * Binary GCD on longs: strips common factors of two, then repeatedly subtracts the smaller odd
     * value from the larger. gcd(12, 18): a2=3 with two twos, b2=9 with one two; delta -6 makes a2=6
     * then 3 and b2=3; the result is 3 shl 1 = 6.
     */
    fun gcd(a: Long, b: Long): Long {
        c_2.j(a, "a")
        c_2.j(b, "b")
        // A zero argument returns the other one, so gcd(0, n) is n and gcd(0, 0) is 0.
        if (a == 0L) return b
        if (b == 0L) return a
        val aTwos = a.countTrailingZeroBits()
        var a2 = a shr aTwos
        val bTwos = b.countTrailingZeroBits()
        var b2 = b shr bTwos
        while (a2 != b2) {
            val delta = a2 - b2
            // Branch-free step: minDeltaOrZero is delta when delta is negative and 0 otherwise. a2
            // becomes |delta| and b2 becomes min(a2, b2), keeping b2 the smaller odd value.
            val minDeltaOrZero = delta and (delta shr 63)
            a2 = delta - minDeltaOrZero - minDeltaOrZero
            b2 += minDeltaOrZero
            a2 = a2 shr a2.countTrailingZeroBits()
        }
        // Restores the factors of two that both inputs shared.
        return a2 shl Math.min(aTwos, bTwos)
    }

    /** Division rounded according to [mode]. */
    fun divideRounding(dividend: Long, divisor: Long, mode: RoundingMode): Long {
        // A divisor of 0 throws ArithmeticException here, before any rounding logic.
        val quotient = dividend / divisor
        val remainder = dividend - divisor * quotient
        // Exact divisions return the truncated quotient unchanged under every mode.
        if (remainder == 0L) return quotient
        // -1 when the signs differ, 1 otherwise
        val signum = ((dividend xor divisor) shr 63).toInt() or 1
        // Decides whether to step the truncated quotient one unit away from zero. FLOOR with -7/2:
        // quotient -3, remainder -1, signum -1, so the result is -4. HALF_EVEN with 5/2: q=2, tie, q
        // even, so 2; with 7/2, q=3 is odd, so 4.
        val increment: Boolean = when (mode) {
            RoundingMode.UNNECESSARY -> {
                if (remainder != 0L) {
                    throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                }
                false
            }
            RoundingMode.DOWN -> false
            RoundingMode.FLOOR -> signum < 0
            RoundingMode.UP -> true
            RoundingMode.CEILING -> signum > 0
            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val absRemainder = Math.abs(remainder)
                // cmp compares the remainder with its distance to the next multiple of the divisor: 0
                // means an exact half, and positive means past half.
                val cmp = absRemainder - (Math.abs(divisor) - absRemainder)
                if (cmp == 0L) {
                    mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (quotient and 1L) != 0L)
                } else {
                    cmp > 0L
                }
            }
            else -> throw AssertionError()
        }
        return if (increment) quotient + signum else quotient
    }

    /**
     * Substitutes each %s in the template with the next argument in order; arguments left over are
     * appended in square brackets, and a null template reads as "null".
     */
    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String {
        val text = template.toString()
        val builder = StringBuilder(text.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = text.indexOf("%s", start)
            if (at == -1) break
            builder.append(text, start, at).append(args[i++])
            start = at + 2
        }
        builder.append(text, start, text.length)
        if (i < args.size) {
            builder.append(" [").append(args[i++])
            while (i < args.size) builder.append(", ").append(args[i++])
            builder.append(']')
        }
        return builder.toString()
    }

    /** True when the character at index is ASCII punctuation, which a backslash may escape. */
    fun isEscapable(s: CharSequence, index: Int): Boolean =
        index < s.length && s[index] in "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~"

    fun addSuppressed(cause: Throwable, exception: Throwable) = cause.addSuppressed(exception)

    /** A StringBuilder that starts with first followed by second. */
    fun concat(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

    /** Removes the view from its parent, if it has one. */
    fun detachView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Calls the suspend block at once with completion as its continuation; a suspended call returns
     * COROUTINE_SUSPENDED.
     */
    fun invokeWithContinuation(block: Function2<Any?, Any?, Any?>, receiver: Any?, completion: Any?): Any? =
        block.invoke(receiver, completion)

    /**
     * Requires an already completed future; the check throws IllegalStateException otherwise, so the
     * loop never waits long.
     */
    @Throws(ExecutionException::class)
    fun getUninterruptibly(future: Future<*>): Any? {
        check(future.isDone) { lenientFormat("Future was expected to be done: %s", future) }
        var interrupted = false
        try {
            // Keeps retrying get() when interrupted instead of giving up. An ExecutionException from
            // the future passes straight through to the caller.
            while (true) {
                try {
                    return future.get()
                } catch (_: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            // Re-asserts the interrupt flag swallowed during the retries, so callers up the stack
            // still see it.
            if (interrupted) Thread.currentThread().interrupt()
        }
    }

    /**
     * Returns the Java class behind the Kotlin class token.
     */
    fun javaClassOf(type: KClass<*>): Class<*> = type.java

    /** Like [javaClassOf], but primitive classes are mapped to their boxed types. */
    fun javaObjectClassOf(type: KClass<*>): Class<*> {
        val cls = type.java
        // Only primitive classes are remapped, so generic code always receives a reference type; for
        // example, int becomes java.lang.Integer. Non-primitive classes come back unchanged.
        if (cls.isPrimitive) {
            when (cls.name) {
                "double" -> return Double::class.javaObjectType
                "int" -> return Int::class.javaObjectType
                "byte" -> return Byte::class.javaObjectType
                "char" -> return Char::class.javaObjectType
                "long" -> return Long::class.javaObjectType
                "void" -> return Void::class.java
                "boolean" -> return Boolean::class.javaObjectType
                "float" -> return Float::class.javaObjectType
                "short" -> return Short::class.javaObjectType
            }
        }
        return cls
    }

    fun parseControlPoint(values: Array<String>, index: Int): Float {
        // Non-numeric text throws NumberFormatException from toFloat before the range check runs.
        val value = values[index].toFloat()
        // Bezier control values must lie in [0, 1]; endpoints 0 and 1 are accepted.
        if (value < 0.0f || value > 1.0f) {
            throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $value")
        }
        return value
    }

    /**
     * Checks only the name( prefix and the ) suffix, so "path(M0,0 L1,1)" matches "path"; the argument
     * text between them is not validated.
     */
    fun isFunctionCall(value: String, name: String): Boolean =
        value.startsWith(name + "(") && value.endsWith(")")

    /**
     * True only for content URIs whose authority is media; a null URI gives false.
     */
    fun isMediaUri(uri: Uri?): Boolean =
        uri != null && "content" == uri.scheme && "media" == uri.authority

    @Throws(IOException::class)
    fun InputStream.copyStream(out: OutputStream) {
        // Copies in 8192-byte chunks until read reports end of stream (-1). Neither stream is closed
        // or flushed here; that stays with the caller.
        val buf = ByteArray(8192)
        var len: Int
        while (read(buf).also { len = it } >= 0) {
            out.write(buf, 0, len)
        }
    }

    fun toLinkedHashMap(map: Map<*, *>): LinkedHashMap<Any?, Any?> = LinkedHashMap(map)

    /**
     * Each element must be a Pair2, otherwise ClassCastException. A later pair with an equal key
     * overwrites the earlier value, while the key keeps its first position in the map.
     */
    fun pairsListToMap(list: ArrayList<*>): Map<*, *> {
        return when (list.size) {
            0 -> emptyMap<Any?, Any?>()
            // A single pair yields an immutable singleton map; larger lists give a mutable
            // LinkedHashMap.
            1 -> pairToMap(list[0] as Pair<*, *>)
            else -> {
                val map = LinkedHashMap<Any?, Any?>(calculateHashCapacity(list.size))
                for (item in list) {
                    val pair = item as Pair<*, *>
                    map[pair.first] = pair.second
                }
                map
            }
        }
    }

    /**
     * Sizes a hash map so that a given number of entries fits without a resize at the 0.75 load
     * factor: 10 gives (int)(10/0.75 + 1) = 14, and 2 gives 3. Negative input is returned unchanged.
     */
    fun calculateHashCapacity(elements: Int): Int = when {
        elements < 0 -> elements
        elements < 3 -> elements + 1
        // At or above 2^30 entries the table cannot grow further, so Int.MAX_VALUE is used.
        elements < INT_MAX_POWER_OF_TWO -> (elements / HASH_LOAD_FACTOR + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }

    /**
     * Empty and single-entry maps become immutable library maps; larger ones are copied into a
     * LinkedHashMap that keeps this map's iteration order.
     */
    fun Map<*, *>.toReadOnlyMap(): Map<*, *> {
        return when (this.size) {
            0 -> emptyMap<Any?, Any?>()
            1 -> this.entries.iterator().next().let { entry ->
                Collections.singletonMap(entry.key, entry.value)
            }
            else -> toLinkedHashMap(this)
        }
    }

    private const val INT_MAX_POWER_OF_TWO: Int = 1073741824
    private const val HASH_LOAD_FACTOR: Float = 0.75f

    /**
     * 2..36 is the range Character.digit and Integer.parseInt accept.
     */
    fun checkRadix(radix: Int) {
        if (radix !in 2..36) {
            throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
        }
    }

    /**
     * Overflow is only possible when both operands have the same sign and the result's sign differs.
     * Long.MAX_VALUE + 1: the operands share a sign, and a xor result is negative, so the call throws.
     */
    fun checkedAdd2(a: Long, b: Long): Long {
        val result = a + b
        if ((a xor b) < 0 || (a xor result) >= 0) {
            return result
        }
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }

    /**
     * Only codes 1 and 2 are translated; every other input yields -1.
     */
    fun mapTypeCode(type: Int): Int = when (type) {
        1 -> 4
        2 -> 3
        else -> -1
    }

    /** 获取广告类型 */
    fun Map<*, *>.getAdType(): Int = this["adType"] as? Int ?: FALLBACK_AD_TYPE

    /** 获取 ADN 名称 */
    fun Map<*, *>.getAdnName(): String = this["adnName"] as? String ?: FALLBACK_ADN_NAME

    /** 获取竞胜价格 */
    fun Map<*, *>.getBidEcpmInt(): Int = ((this["bidEcpm"] as? Double) ?: 0.0).toInt()

    /** 获取竞胜价格 (Long) */
    fun Map<*, *>.getBidEcpmLong(): Long = ((this["bidEcpm"] as? Double) ?: 0.0).toLong()

    /** 获取竞败价格 */
    fun Map<*, *>.getLossBidEcpm(): Long = ((this["lossBidEcpm"] as? Double) ?: 0.0).toLong()

    /** 获取失败码 */
    fun Map<*, *>.getFailureCode(): Int = this["failureCode"] as? Int ?: 0

    /**
     * Used when adType is missing or not an Int.
     */
    private const val FALLBACK_AD_TYPE = 2

    /**
     * Used when adnName is missing or not a String.
     */
    private const val FALLBACK_ADN_NAME = "other"

    /** Whether static mode is on (showStaticMode == 1). */
    fun isStaticMode(): Boolean =
        DmgServerConfigManager.settings.showStaticMode == 1

    /** 服务端 appMode 开关：非空且不为 "0" 时生效 */
    fun isAppModeActive(): Boolean {
        // The app mode is on when the value is neither blank nor "0".
        val appMode = DmgServerConfigManager.settings.appMode
        return !appMode.isNullOrBlank() && appMode != "0"
    }

    fun <T> createLazy(initializer: () -> T): LazyInit<T> = LazyInit(initializer)

    /**
     * Emits one debug line listing the ad slot ids, the mode flags and whether the SDK is ready,
     * tagged with the caller's scene. The app id is passed through ....take(4) and
     * followed by a *** mask.
     */
    fun logConfigSnapshot(scene: String?) {
        val settings: DmgServerSettings = DmgServerConfigManager.settings
        val appIdPrefix = settings.csjAppID.take(4)
        val csjAdSplashId = settings.csjAdSplashId
        val csjAdRewardVideo = settings.csjAdRewardVideo
        val csjAdNative = settings.csjAdNative
        val csjChatAdNative = settings.csjChatAdNative
        val appMode = settings.appMode
        val vipIsShowAds = settings.vipIsShowAds
        val showStaticMode = settings.showStaticMode
        val ready = AdSdkInit.isSdkReady()
        Log.d(
            "[DMGAd]",
            "configSnapshot scene=" + scene + " appId=" + appIdPrefix + "*** splash=" + csjAdSplashId +
                " reward=" + csjAdRewardVideo + " native=" + csjAdNative +
                " chatNative=" + csjChatAdNative + " appMode=" + appMode +
                " vipIsShowAds=" + vipIsShowAds + " showStaticMode=" + showStaticMode +
                " sdkReady=" + ready
        )
    }

    /**
     * Sends a series of queries through the bridge; each SparseArray carries a query code and the Java
     * type expected back. Only the replies to codes 271027 and 271032 are kept, as first and second,
     * with null read as 0. A null bridge yields null rather than a zero pair.
     */
    @JvmStatic
    fun readAdInfo(bridge: Function<SparseArray<Any?>, Any?>?): IntPair? {
        if (bridge == null) return null

        val intType = Int::class.javaPrimitiveType
        val query = SparseArray<Any?>()
        AdReportHelper.putQuery(271021, query, -99999987, -99999985, intType)
        bridge.apply(query) as Int?
        val info = IntPair()
        val query1 = SparseArray<Any?>()
        AdReportHelper.putQuery(271024, query1, -99999987, -99999985, intType)
        bridge.apply(query1) as Int?
        val query2 = SparseArray<Any?>()
        AdReportHelper.putQuery(271034, query2, -99999987, -99999985, Map::class.java)
        val extras = bridge.apply(query2) as Map<*, *>?
        if (extras != null) {
            HashMap(extras)
        }
        val query3 = SparseArray<Any?>()
        AdReportHelper.putQuery(271023, query3, -99999987, -99999985, intType)
        bridge.apply(query3) as Int?
        val query4 = SparseArray<Any?>()
        AdReportHelper.putQuery(271029, query4, -99999987, -99999985, intType)
        bridge.apply(query4) as Int?
        val query5 = SparseArray<Any?>()
        AdReportHelper.putQuery(271030, query5, -99999987, -99999985, intType)
        bridge.apply(query5) as Int?
        val query6 = SparseArray<Any?>()
        AdReportHelper.putQuery(271031, query6, -99999987, -99999985, intType)
        bridge.apply(query6) as Int?
        val query7 = SparseArray<Any?>()
        AdReportHelper.putQuery(271025, query7, -99999987, -99999985, intType)
        bridge.apply(query7) as Int?
        val query8 = SparseArray<Any?>()
        AdReportHelper.putQuery(271026, query8, -99999987, -99999985, intType)
        bridge.apply(query8) as Int?
        val query9 = SparseArray<Any?>()
        AdReportHelper.putQuery(271027, query9, -99999987, -99999985, intType)
        val firstValue = bridge.apply(query9) as Int?
        info.first = firstValue ?: 0
        val query10 = SparseArray<Any?>()
        AdReportHelper.putQuery(271032, query10, -99999987, -99999985, intType)
        val secondValue = bridge.apply(query10) as Int?
        info.second = secondValue ?: 0
        val query11 = SparseArray<Any?>()
        AdReportHelper.putQuery(271033, query11, -99999987, -99999985, intType)
        bridge.apply(query11) as Int?
        val query12 = SparseArray<Any?>()
        AdReportHelper.putQuery(271022, query12, -99999987, -99999985, intType)
        bridge.apply(query12) as Int?
        val query13 = SparseArray<Any?>()
        AdReportHelper.putQuery(271028, query13, -99999987, -99999985, intType)
        bridge.apply(query13) as Int?

        val result = IntPair()
        result.first = info.first
        result.second = info.second
        return result
    }

    /**
     * Puts circleId and circleName into the arguments only when they are non-empty after trimming.
     * inViewPager is always put, so the fragment can tell an absent id from a blank one.
     */
    fun newCircleFragment(circleId: String?, circleName: String?, inViewPager: Boolean): ThemeListFragment2 {
        val fragment = ThemeListFragment2()
        val bundle = Bundle()
        if (circleId != null) {
            val id = circleId.trim()
            if (id.length > 0) {
                bundle.putString("circleId", id)
            }
        }
        if (circleName != null) {
            val name = circleName.trim()
            if (name.length > 0) {
                bundle.putString("circleName", name)
            }
        }
        bundle.putBoolean("inViewPager", inViewPager)
        fragment.arguments = bundle
        return fragment
    }

    /** The picker's UI style: PictureSelector's default style. */
    fun selectorStyle(context: Context): PictureSelectorStyle = PictureSelectorStyle()

    /**
     * Opens a single-image gallery with a camera entry and cropping enabled and image preview turned
     * off. The chosen result is delivered through onSelected, wrapped in ImageResultCallback.
     */
    fun openImagePicker(activity: FragmentActivity, onSelected: (LocalMedia?) -> Any?) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.INSTANCE)
            .setCropEngine(UCropFileEngine(activity))
            .setSelectorUIStyle(selectorStyle(activity))
            .setPermissionsInterceptListener(PermissionsInterceptor)
            .setPermissionDeniedListener(GlideImageEngine.SECOND_INSTANCE)
            .setSelectionMode(1)
            .setMaxSelectNum(1)
            .isDisplayCamera(true)
            .isPreviewImage(false)
            .forResult(ImageResultCallback(onSelected, 0))
    }

    /**
     * Parses keyframes with a scale of 1.0 and the plain parser. The trailing int passed to
     * ValueAnimatorSpec (0 here, 2 and 3 below) selects the spec's variant.
     */
    fun parseAnimatableValue(reader: JsonReader, composition: LottieComposition): ValueAnimatorSpec =
        ValueAnimatorSpec(KeyframeFactory.parse<Any>(reader, composition, 1.0f, KeyframeFactory.PLAIN_PARSER, false), 0)

    /**
     * Keyframe values are multiplied by Lottie's dp scale only when isDp is true; otherwise they are
     * read unscaled.
     */
    fun parseOptionalDpValue(reader: JsonReader, composition: LottieComposition, isDp: Boolean): AnimatableFloatValue =
        AnimatableValueParser.parseFloat(reader, composition, isDp)

    fun parseSecondaryValue(reader: JsonReader, composition: LottieComposition): ValueAnimatorSpec =
        ValueAnimatorSpec(KeyframeFactory.parse<Any>(reader, composition, 1.0f, KeyframeFactory.SECONDARY_PARSER, false), 2)

    /**
     * Always applies Lottie's dp scale and, unlike the other parsers, passes true as the last
     * flag to KeyframeFactory.parse.
     */
    fun parseDpValue(reader: JsonReader, composition: LottieComposition): ValueAnimatorSpec =
        ValueAnimatorSpec(
            KeyframeFactory.parse<Any>(reader, composition, Utils.dpScale(), KeyframeFactory.DP_PARSER, true),
            3
        )

    /**
     * Joins the items with newlines and no trailing separator; a null item is written as "null", and a
     * null or empty list gives "".
     */
    @JvmStatic
    fun join(list: List<*>?): String {
        val builder = StringBuilder()
        if (list != null && !list.isEmpty()) {
            var index = 0
            for (item in list) {
                if (index > 0) {
                    builder.append("\n")
                }
                builder.append(item.toString())
                index++
            }
            return "" + builder
        }
        return ""
    }

    fun logDebug(content: String?) {
        // Logs only while debugEnabled is set, and includes the calling thread's name alongside the
        // content.
        if (debugEnabled) {
            Log.i("GDT_ADN", "Thread name is\uff1a" + Thread.currentThread().name + "\nContent is\uff1a" + content)
        }
    }

    /**
     * Dynamic when the slot's extras set dynamic_adapter_type to the Int 1 and the adapter supports
     * it. It is also dynamic when wf_dynamic_adapter_type is 1 and the bridge query for code 8226
     * answers 0 or null. A missing adapter or slot gives false.
     */
    fun isDynamicAdapter(adapter: MediationBridgeAdapter?, slot: AdSlotInfo?): Boolean {
        if (adapter != null && slot != null) {
            val adapterType = if (slot.extras() != null) slot.extras()!!["dynamic_adapter_type"] else null
            val dynamic = adapterType is Int && adapterType == 1
            val supportsDynamic = adapter.supportsDynamic()
            val wfAdapterType = if (slot.extras() != null) slot.extras()!!["wf_dynamic_adapter_type"] else null
            val wfDynamic = wfAdapterType is Int && wfAdapterType == 1
            var bridgeIdle: Boolean
            try {
                var value = 0
                val bridge = adapter.bridge
                // With no bridge the value stays 0, which counts as idle; any exception from the query
                // counts as not idle.
                if (bridge != null) {
                    val query = SparseArray<Any?>()
                    query.put(-99999987, 8226)
                    query.put(-99999985, Int::class.javaObjectType)
                    val result = bridge.apply(query) as Int?
                    value = result ?: 0
                }
                bridgeIdle = value == 0
            } catch (e: Throwable) {
                bridgeIdle = false
            }
            if (dynamic && supportsDynamic || wfDynamic && bridgeIdle) {
                return true
            }
        }
        return false
    }

    fun parseGlideModule(className: String?) {
        var instance: Any?
        val cls: Class<*>
        try {
            // A missing class is reported as IllegalArgumentException, while the
            // ClassNotFoundException stays attached as the cause.
            cls = Class.forName(className)
            instance = cls
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }
        try {
            instance = cls.getDeclaredConstructor().newInstance()
        } catch (e: InstantiationException) {
            throwInstantiateError(cls, e)
        } catch (e: IllegalAccessException) {
            throwInstantiateError(cls, e)
        } catch (e: NoSuchMethodException) {
            throwInstantiateError(cls, e)
        } catch (e: InvocationTargetException) {
            throwInstantiateError(cls, e)
        }
        if (instance !is GlideModule) {
            throw RuntimeException("Expected instanceof GlideModule, but found: $instance")
        }
    }

    /**
     * Wraps each reflective failure in a RuntimeException that names the class.
     */
    fun throwInstantiateError(cls: Class<*>, e: ReflectiveOperationException) {
        throw RuntimeException("Unable to instantiate GlideModule implementation for $cls", e)
    }

    /**
     * Probes for a public setBidEcpm(long, long) method.
     */
    fun hasSetBidEcpm(obj: Any?): Boolean =
        hasMethod(obj, "setBidEcpm", java.lang.Long.TYPE, java.lang.Long.TYPE)

    fun hasReportAdExposureFailed(obj: Any?): Boolean =
        hasMethod(obj, "reportAdExposureFailed", Integer.TYPE, AdExposureFailedReason::class.java)

    /**
     * Class.getMethod only sees public methods, inherited ones included. A null object or an empty
     * name returns false without any lookup, and a miss is logged through c_2.A.
     */
    fun hasMethod(obj: Any?, name: String?, vararg types: Class<*>?): Boolean {
        if (obj != null && !TextUtils.isEmpty(name)) {
            val cls = obj.javaClass
            return try {
                cls.getMethod(name!!, *types)
                true
            } catch (e: NoSuchMethodException) {
                c_2.A("-------ks_no_method --------- " + e.message)
                false
            }
        }
        return false
    }

    /** Checks the ADTS sync word at the start of the file. */
    fun isAdtsFile(path: String?): Boolean {
        var result = false
        if (!TextUtils.isEmpty(path)) {
            var stream: BufferedInputStream? = null
            try {
                stream = BufferedInputStream(FileInputStream(path))
                val header = ByteArray(2)
                stream.read(header, 0, 2)
                if ((header[0].toInt() and 0xff) == 255 && (header[1].toInt() and 0xf6) == 240) {
                    result = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return result
    }

    /** Reads the sample rate from the ADTS header, or -1 if unknown. */
    fun getAdtsSampleRate(path: String?): Int {
        var sampleRate = -1
        // Opens the file a second time after the sync check, since isAdtsFile closes its own stream.
        if (isAdtsFile(path)) {
            var stream: BufferedInputStream? = null
            try {
                stream = BufferedInputStream(FileInputStream(path))
                val header = ByteArray(3)
                stream.read(header, 0, 3)
                // Bits 2 to 5 of the third header byte hold the sampling frequency index. Byte 0x50
                // gives (0x50 shr 2) and 0xF = 4, which is 44100 Hz. Indexes 13 to 15 leave -1.
                when ((header[2].toInt() shr 2) and 0xf) {
                    0 -> sampleRate = 96000
                    1 -> sampleRate = 88200
                    2 -> sampleRate = 64000
                    3 -> sampleRate = 48000
                    4 -> sampleRate = 44100
                    5 -> sampleRate = 32000
                    6 -> sampleRate = 24000
                    7 -> sampleRate = 22050
                    8 -> sampleRate = 16000
                    9 -> sampleRate = 12000
                    10 -> sampleRate = 11025
                    11 -> sampleRate = 8000
                    12 -> sampleRate = 7350
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return sampleRate
    }

    fun readAllBytes(stream: InputStream): ByteArray {
        // Presizes the buffer to at least 8192 bytes, or to the available() estimate when larger, then
        // copies until end of stream.
        val out = ByteArrayOutputStream(Math.max(8192, stream.available()))
        stream.copyStream(out)
        return out.toByteArray()
    }

    /** Whether the KS SDK version is at least [minVersion]. */
    @JvmStatic
    fun isSdkVersionAtLeast(minVersion: String?): Boolean {
        var current: String? = "0.0"
        try {
            // If the SDK call throws, the current version stays "0.0", which is below any minimum with
            // a positive segment. An empty minVersion always gives false.
            current = KsAdSDK.getSDKVersion()
        } catch (e: Throwable) {
        }
        var result = false
        if (!TextUtils.isEmpty(current) && !TextUtils.isEmpty(minVersion)) {
            var cmp: Int
            if (current != null) {
                val currentParts = current.split(".")
                val minParts = minVersion!!.split(".")
                val max = Math.max(currentParts.size, minParts.size)
                var index = 0
                while (true) {
                    if (index >= max) {
                        cmp = 0
                        break
                    }
                    val currentPart = if (index < currentParts.size) {
                        try {
                            currentParts[index].toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                    } else {
                        0
                    }
                    val minPart = if (index < minParts.size) {
                        try {
                            minParts[index].toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                    } else {
                        0
                    }
                    if (currentPart != minPart) {
                        cmp = currentPart.compareTo(minPart)
                        break
                    }
                    index++
                }
            } else {
                cmp = -1
            }
            if (cmp >= 0) {
                result = true
            }
        }
        return result
    }

    fun refreshIconTint(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?) {
        val drawable = button.drawable
        // Acts only for a stateful tint list; a plain colour needs no refresh when the state changes.
        if (button.drawable != null && list != null && list.isStateful) {
            val layoutState = layout.drawableState
            val buttonState = button.drawableState
            val length = layoutState.size
            // Appends the button's state to the layout's state, so the colour lookup sees both, for
            // example the layout's focused state together with the button's checked state.
            val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
            System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
            val color = list.getColorForState(mergedState, list.defaultColor)
            // Wraps and mutates so that the tint does not leak into other users of the same drawable.
            val tinted = DrawableCompat.wrap(drawable!!).mutate()
            DrawableCompat.setTintList(tinted, ColorStateList.valueOf(color))
            button.setImageDrawable(tinted)
        }
    }

    /**
     * Unlike refreshIconTint, this always wraps the drawable and also applies a non-stateful list and
     * an optional tint mode.
     */
    fun applyIconTint(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?, mode: PorterDuff.Mode?) {
        var drawable = button.drawable
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable).mutate()
            if (list != null && list.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                DrawableCompat.setTintList(
                    drawable,
                    ColorStateList.valueOf(list.getColorForState(mergedState, list.defaultColor))
                )
            } else {
                DrawableCompat.setTintList(drawable, list)
            }
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode)
            }
        }
        // Resets the image only when wrapping produced a new drawable, avoiding a redundant set on the
        // button.
        if (button.drawable !== drawable) {
            button.setImageDrawable(drawable)
        }
    }

    /**
     * Clears the half-open range [fromIndex, toIndex); an index outside the array throws.
     */
    fun fillNull(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
        for (i in fromIndex until toIndex) {
            array[i] = null
        }
    }

    fun resolveAppId(): String {
        // Uses the trimmed configured app id; when it is blank, the fixed fallback literal is logged
        // with its first four characters and returned.
        val appId = DmgServerConfigManager.settings.csjAppID.trim()
        if (!appId.isBlank()) {
            return appId
        }
        Log.d("[DMGAd]", "resolveAppId use fallback=" + "YOUR_CSJ_APP_ID".take(4) + "***")
        return "YOUR_CSJ_APP_ID"
    }

    fun resolveIntAttr(context: Context, attr: Int, defaultValue: Int): Int {
        val value = MaterialAttributes.resolve(context, attr)
        // Type 16 is TypedValue.TYPE_INT_DEC; any other resolved type, or an unresolved attribute,
        // yields the default.
        if (value != null && value.type == 16) {
            return value.data
        }
        return defaultValue
    }

    fun resolveThemeInterpolator(context: Context, attr: Int, defaultInterpolator: TimeInterpolator?): TimeInterpolator? {
        val value = TypedValue()
        // An attribute missing from the theme returns the supplied default, which may be null.
        if (!context.theme.resolveAttribute(attr, value, true)) {
            return defaultInterpolator
        }
        // Type 3 is TypedValue.TYPE_STRING; both @interpolator references and the cubic-bezier(...) or
        // path(...) forms resolve to strings here.
        if (value.type != 3) {
            throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
        }
        val text = "${value.string}"
        if (!isFunctionCall(text, "cubic-bezier") && !isFunctionCall(text, "path")) {
            // A string that is neither function form is treated as an interpolator resource and loaded
            // through its resource id.
            return AnimationUtils.loadInterpolator(context, value.resourceId)
        }
        if (isFunctionCall(text, "cubic-bezier")) {
            // Offset 13 skips "cubic-bezier(" and the last character drops ")".
            // "cubic-bezier(0.4,0,0.2,1)" gives four points, checked by parseControlPoint.
            val points = text.substring(13, text.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (points.size != 4) {
                throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + points.size)
            }
            return PathInterpolatorCompat.create(
                parseControlPoint(points, 0),
                parseControlPoint(points, 1),
                parseControlPoint(points, 2),
                parseControlPoint(points, 3)
            )
        }
        if (!isFunctionCall(text, "path")) {
            throw IllegalArgumentException("Invalid motion easing type: $text")
        }
        // Offset 5 skips "path(", and the remaining text is parsed as SVG path data.
        return PathInterpolatorCompat.create(PathParser.createPathFromPathData(text.substring(5, text.length - 1)))
    }

    fun addUserTags(context: AppCompatActivity, tagRow: LinearLayout, session: UserSession) {
        // Clears the row first, so repeated calls rebuild the tags instead of appending duplicates.
        tagRow.removeAllViews()
        tagRow.gravity = Gravity.CENTER_VERTICAL

        val density = context.resources.displayMetrics.density
        // The gap is 9dp and the icon 20dp, truncated to pixels; the icon is clamped to at least 1px
        // so that a tag never gets zero height.
        val gapPx = (9 * density).toInt()
        var iconPx = (20 * density).toInt()
        if (iconPx < 1) {
            iconPx = 1
        }

        // 认证用户显示认证标签
        if (session.normalizedIsAuth() == "1") {
            val text = context.getString(R.string.scoop_tag_real)
            addTagView(iconPx, gapPx, tagRow, ImageLoader.createTag(context, "dmg_person_person.png", text, true, iconPx, true))
        }

        // 城市非空时显示
        val userCity = session.userCity
        // The city tag shows the city text itself; the other tags show fixed string resources.
        if (userCity != null) {
            val city = if (userCity.isBlank()) null else userCity
            if (city != null) {
                addTagView(iconPx, gapPx, tagRow, ImageLoader.createTag(context, "dmg_person_dingwei.png", city, false, iconPx, false))
            }
        }

        // 手机非空时显示
        val userMobile = session.userMobile
        if (userMobile != null && !userMobile.isBlank()) {
            val text = context.getString(R.string.scoop_tag_phone)
            addTagView(iconPx, gapPx, tagRow, ImageLoader.createTag(context, "dmg_person_tell.png", text, false, iconPx, true))
        }

        // 微信非空时显示
        if (!ImageLoader.hideSocialTags()) {
            val userWechat = session.userWechat
            if (userWechat != null && !userWechat.isBlank()) {
                val text = context.getString(R.string.scoop_tag_wechat)
                addTagView(iconPx, gapPx, tagRow, ImageLoader.createTag(context, "dmg_person_wx.png", text, false, iconPx, true))
            }
        }

        // 非认证用户且 QQ 非空时显示
        if (!ImageLoader.hideSocialTags() && session.normalizedIsAuth() != "1") {
            val userQq = session.userQq
            if (userQq != null && !userQq.isBlank()) {
                val text = context.getString(R.string.scoop_tag_qq)
                addTagView(iconPx, gapPx, tagRow, ImageLoader.createTag(context, "dmg_person_qq.png", text, false, iconPx, true))
            }
        }
    }

    /**
     * Tags are wrap_content wide and height pixels tall. Only tags after the first get the start
     * margin, so the first tag sits flush with the row's edge.
     */
    fun addTagView(height: Int, marginStart: Int, row: LinearLayout, tag: LinearLayout) {
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-2, height)
        if (row.childCount > 0) {
            params.marginStart = marginStart
        }
        row.addView(tag, params)
    }

    /**
     * The checks run in a fixed order and the first failing one names the reason; null means nothing
     * blocks the reward ad. With the SDK not ready, the answer is always sdkNotReady, whatever the
     * other settings are.
     */
    fun getAdBlockReason(): String? = when {
        !AdSdkInit.isSdkReady() -> "sdkNotReady"
        DmgServerConfigManager.settings.csjAdRewardVideo.trim().isBlank() -> "emptyRewardCodeId"
        !shouldShowAds() -> "userSkipAds"
        isAppModeActive() -> "vipModeBlocked"
        isStaticMode() -> "staticModeBlocked"
        else -> null
    }

    /** Multiplication that saturates at Long.MIN_VALUE / Long.MAX_VALUE instead of overflowing. */
    fun saturatedMultiply(a: Long, b: Long): Long {
        val leadingZeros = a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() +
            b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()
        // More than 65 leading sign bits in total means the product fits in 64 bits, so it is returned
        // at once.
        if (leadingZeros > 65) {
            return a * b
        }
        // limit is Long.MAX_VALUE when the signs match; when they differ, MAX_VALUE + 1 wraps to
        // Long.MIN_VALUE.
        val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
        // Fewer than 64 sign bits means certain overflow, as does a negative a times Long.MIN_VALUE.
        // For example, 2^32 * 2^32 has 31 + 31 = 62 and returns Long.MAX_VALUE. Otherwise the product
        // is checked by dividing back.
        if (((if (leadingZeros < 64) 1 else 0) or ((if (b == Long.MIN_VALUE) 1 else 0) and (if (a < 0L) 1 else 0))) == 0) {
            val result = a * b
            if (a == 0L || result / a == b) {
                return result
            }
        }
        return limit
    }

    fun buildReadOnly(builder: MapBuilder<*, *>): MapBuilder<*, *> {
        // Calls checkIsMutable before marking the builder read-only. An empty builder is swapped for
        // the shared MapBuilder.EMPTY instance.
        builder.checkIsMutable()
        builder.isReadOnly = true
        if (builder.length > 0) {
            return builder
        }
        return MapBuilder.EMPTY
    }

    fun updateClickableState(button: CheckableImageButton, isLongClickable: View.OnLongClickListener?) {
        val hasOnClickListeners = ViewCompat.hasOnClickListeners(button)
        // A click or long-click listener makes the button focusable, while pressability follows click
        // listeners only.
        val isClickable = hasOnClickListeners || isLongClickable != null
        button.isFocusable = isClickable
        button.isClickable = hasOnClickListeners
        button.setPressable(hasOnClickListeners)
        button.isLongClickable = isLongClickable != null
        // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and _NO; a button with no listener is
        // hidden from accessibility services.
        ViewCompat.setImportantForAccessibility(button, if (isClickable) 1 else 2)
    }

    fun createRowContainer(activity: ConfigActivity): LinearLayout {
        val layout = LinearLayout(activity)
        // Vertical (1), full width (-1) and wrap-content height (-2), with 12dp side margins and an
        // 8dp bottom gap between groups.
        layout.orientation = 1
        val margin = dpToPx(activity, 12.0f)
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(margin, 0, margin, dpToPx(activity, 8.0f))
        layout.layoutParams = params
        return layout
    }

    /** Sums the elevation of all parent views into the drawable state when the overlay is enabled. */
    fun updateParentElevation(view: View, holder: MaterialShapeDrawable) {
        // Runs only when the holder's elevation overlay is enabled.
        if (holder.isElevationOverlayEnabled) {
            var parent = view.parent
            var elevation = 0.0f
            // Adds the elevation of every View ancestor up to the first non-View parent.
            while (parent is View) {
                elevation += ViewCompat.getElevation(parent)
                parent = parent.parent
            }
            // Writes the elevation only when the sum changed, avoiding needless redraws on repeated
            // layout passes.
            if (holder.parentAbsoluteElevation != elevation) {
                holder.parentAbsoluteElevation = elevation
            }
        }
    }

    fun createMenuItem(
        activity: ConfigActivity,
        title: String?,
        position: RowPosition,
        showDivider: Boolean,
        onClick: () -> Unit
    ): FrameLayout {
        // Each row is 50dp tall and gets the card background for its position, so that stacked rows
        // form one rounded card.
        val height = dpToPx(activity, 50.0f)
        val layout = FrameLayout(activity)
        layout.layoutParams = LinearLayout.LayoutParams(-1, height)
        layout.background = cardBackground(activity, position)
        layout.setOnClickListener(ClickAdapter(onClick, 2))
        val label = TextView(activity)
        label.text = title
        label.setTextColor(-10066330)
        label.textSize = 14.0f
        // 16 is Gravity.CENTER_VERTICAL; 8388629 below is END combined with CENTER_VERTICAL, which
        // pins the arrow to the end edge.
        label.gravity = 16
        val labelParams: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(-1, -1)
        labelParams.marginStart = dpToPx(activity, 12.0f)
        label.layoutParams = labelParams
        val arrow = ImageView(activity)
        val arrowParams: ViewGroup.MarginLayoutParams =
            FrameLayout.LayoutParams(dpToPx(activity, 12.0f), dpToPx(activity, 12.0f), 8388629)
        arrowParams.marginEnd = dpToPx(activity, 12.0f)
        arrow.layoutParams = arrowParams
        ImageLoader.loadAsset(activity, "dmg_person_card_more_ico2.png", arrow)
        layout.addView(label)
        layout.addView(arrow)
        if (showDivider) {
            val divider = View(activity)
            divider.setBackgroundColor(-1118482)
            // A 0.5dp divider rounds to 0px at low densities, so it is clamped to 1px; 80 is
            // Gravity.BOTTOM.
            val dividerHeight = dpToPx(activity, 0.5f)
            val dividerParams: ViewGroup.MarginLayoutParams =
                FrameLayout.LayoutParams(-1, if (dividerHeight < 1) 1 else dividerHeight, 80)
            dividerParams.marginStart = dpToPx(activity, 12.0f)
            dividerParams.marginEnd = dpToPx(activity, 12.0f)
            divider.layoutParams = dividerParams
            layout.addView(divider)
        }
        return layout
    }

    fun shouldShowAds(): Boolean {
        val currentUser = SessionManager.currentUser
        var show = false
        // With no signed-in user, ads are off.
        if (currentUser == null) {
            Log.d("[DMGAd]", "shouldShowAds user=null -> false")
            return false
        }
        val userVipType = currentUser.userVipType
        // A missing or unparseable VIP type defaults to 1, so such users are treated as non-VIP and
        // see ads.
        val vipType = (if (userVipType != null) userVipType.toIntOrNull() else null) ?: 1
        if (vipType <= 1) {
            Log.d("[DMGAd]", "shouldShowAds vipType=$vipType nonVip -> true")
            return true
        }
        val manager = DmgServerConfigManager
        // VIP users, meaning type 2 or higher, see ads only when vipIsShowAds is 1. Type "2" with
        // vipIsShowAds 0 gives false.
        if (manager.settings.vipIsShowAds == 1) {
            show = true
        }
        Log.d(
            "[DMGAd]",
            "shouldShowAds vipType=" + vipType + " vipIsShowAds=" + manager.settings.vipIsShowAds + " -> " + show
        )
        return show
    }

    fun bindPersonRows(activity: PersonShowActivity, container: LinearLayout, list: List<*>) {
        // Clears the container first, so each call rebuilds all rows from the list.
        container.removeAllViews()
        list.forEachIndexed { index, item ->
            val spec = item as PersonShowRowSpec
            val row = LayoutInflater.from(activity).inflate(R.layout.item_person_show_row, container, false)
            // Picks the row background from the ordinal of spec.position; ordinals 0 and 2 share the
            // middle background.
            val background = when (spec.position.ordinal) {
                0 -> R.drawable.bg_person_row_middle
                1 -> R.drawable.bg_person_row_top
                2 -> R.drawable.bg_person_row_middle
                3 -> R.drawable.bg_person_row_bottom
                else -> throw NoWhenBranchMatchedException()
            }
            row.setBackgroundResource(background)
            row.findViewById<TextView>(R.id.tvLabel).text = spec.label
            val valueView = row.findViewById<TextView>(R.id.tvValue)
            val vipButton: View = row.findViewById<TextView>(R.id.btnVipLook)
            // 8 is View.GONE and 0 is View.VISIBLE; only the last row has no divider.
            row.findViewById<View>(R.id.divider).visibility = if (index == list.lastIndex) 8 else 0

            // VIP-only rows stay locked for non-VIP users
            var locked = false
            if (spec.vipOnly) {
                val currentUser = SessionManager.currentUser
                val userVipType = currentUser?.userVipType
                // Uses the same VIP rule as shouldShowAds: a missing user or type counts as 1, which
                // is non-VIP, and locks the row.
                val vipType = (if (userVipType != null) userVipType.toIntOrNull() else null) ?: 1
                locked = vipType <= 1
            }
            if (locked) {
                valueView.text = ""
                vipButton.visibility = 0
                vipButton.setOnClickListener(SpecClickListener(spec, 0))
                row.setOnClickListener(SpecClickListener(spec, 1))
            } else {
                vipButton.visibility = 8
                val value = spec.value
                // A value that is blank after trimming falls back to the grey, regular-weight hint;
                // real values are shown in bold black.
                val trimmed = if (value != null) value.trim() else null
                val text = trimmed ?: ""
                if (text.length == 0) {
                    valueView.text = spec.hint
                    valueView.setTextColor(activity.getColor(R.color.dmg_gray))
                    valueView.typeface = Typeface.DEFAULT
                } else {
                    valueView.text = text
                    valueView.setTextColor(activity.getColor(R.color.black))
                    valueView.typeface = Typeface.DEFAULT_BOLD
                }
                // Unlocked rows are only clickable when the spec has an action.
                if (spec.onClick != null) {
                    row.setOnClickListener(SpecClickListener(spec, 2))
                }
            }
            container.addView(row)
        }
    }

    /**
     * Creates the coroutine, intercepts it and resumes it with Unit through the cancellable path.
     */
    fun startCancellable(block: Function2<*, *, Any?>, receiver: Any?, completion: Continuation<Any?>) {
        try {
            @Suppress("UNCHECKED_CAST")
            (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
        } catch (e: Throwable) {
            // If setup or the first resume throws, completion first receives the failure, then the
            // exception is rethrown to the caller.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

    fun createSectionHeader(activity: ConfigActivity, title: String?): TextView {
        val view = TextView(activity)
        view.text = title
        view.setTextColor(-2130706433)
        view.textSize = 13.0f
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-1, -2)
        val margin = dpToPx(activity, 12.0f)
        // The title gets 15dp above and 8dp below, with the same 12dp side inset as the card groups.
        params.setMargins(margin, dpToPx(activity, 15.0f), margin, dpToPx(activity, 8.0f))
        view.layoutParams = params
        return view
    }

    /**
     * Same layout as createMenuItem, but a SwitchCompat replaces the arrow and the row itself has no
     * click listener.
     */
    fun createSwitchRow(
        activity: ConfigActivity,
        title: String?,
        position: RowPosition,
        checked: Boolean,
        showDivider: Boolean,
        onChanged: (Boolean) -> Any?
    ): FrameLayout {
        val height = dpToPx(activity, 50.0f)
        val layout = FrameLayout(activity)
        layout.layoutParams = LinearLayout.LayoutParams(-1, height)
        layout.background = cardBackground(activity, position)
        val label = TextView(activity)
        label.text = title
        label.setTextColor(-10066330)
        label.textSize = 14.0f
        label.gravity = 16
        val labelParams: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(-1, -1)
        labelParams.marginStart = dpToPx(activity, 12.0f)
        label.layoutParams = labelParams
        val switch = SwitchCompat(activity)
        switch.showText = false
        switch.trackDrawable = ContextCompat.getDrawable(activity, R.drawable.bg_switch_track_selector)
        switch.thumbDrawable = ContextCompat.getDrawable(activity, R.drawable.bg_switch_thumb)
        // The initial state is set before the listener is attached, so onChanged is not called for the
        // starting value.
        switch.isChecked = checked
        val switchParams: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(-2, -2, 8388629)
        switchParams.marginEnd = dpToPx(activity, 12.0f)
        switch.layoutParams = switchParams
        switch.setOnCheckedChangeListener(CheckedChangeListener(onChanged))
        layout.addView(label)
        layout.addView(switch)
        if (showDivider) {
            val divider = View(activity)
            divider.setBackgroundColor(-1118482)
            val dividerHeight = dpToPx(activity, 0.5f)
            val dividerParams: ViewGroup.MarginLayoutParams =
                FrameLayout.LayoutParams(-1, if (dividerHeight < 1) 1 else dividerHeight, 80)
            dividerParams.marginStart = dpToPx(activity, 12.0f)
            dividerParams.marginEnd = dpToPx(activity, 12.0f)
            divider.layoutParams = dividerParams
            layout.addView(divider)
        }
        return layout
    }

    /**
     * The when is exhaustive over RowPosition's three values, so no else branch is needed.
     */
    fun cardBackground(b1: BaseActivity, position: RowPosition): Drawable? {
        val resId = when (position) {
            RowPosition.TOP -> R.drawable.bg_ios_card_top
            RowPosition.BOTTOM -> R.drawable.bg_ios_card_bottom
            RowPosition.MIDDLE -> R.drawable.bg_ios_card_middle
        }
        return ContextCompat.getDrawable(b1, resId)
    }

    /**
     * Produces an immutable single-entry map.
     */
    fun pairToMap(pair: Pair<*, *>): Map<*, *> = Collections.singletonMap(pair.first, pair.second)

    /**
     * Inserts pairs in array order; a repeated key keeps its first position but takes the last value.
     */
    fun putAllPairs(map: LinkedHashMap<Any?, Any?>, pairs: Array<out Pair<*, *>>) {
        for (pair in pairs) {
            map[pair.first] = pair.second
        }
    }

    /**
     * No pairs gives the shared empty map; otherwise a LinkedHashMap sized through
     * calculateHashCapacity, so that no resize happens while filling it.
     */
    fun pairsToMap(vararg pairs: Pair<*, *>): Map<*, *> {
        return if (pairs.isNotEmpty()) {
            val map = LinkedHashMap<Any?, Any?>(calculateHashCapacity(pairs.size))
            putAllPairs(map, pairs)
            map
        } else {
            emptyMap<Any?, Any?>()
        }
    }

    /**
     * ValueHolder and SerializableWrapper instances are returned unchanged, while other Serializable
     * holders are wrapped in SerializableWrapper. Any remaining holder becomes the delegate of a new
     * ValueHolder.
     */
    fun wrapHolder(holder: SerializableHolder): SerializableHolder {
        if (holder !is ValueHolder) {
            if (holder is SerializableWrapper) {
                return holder
            }
            if (holder is Serializable) {
                return SerializableWrapper(holder)
            }
            val wrapper = ValueHolder()
            wrapper.delegate = holder
            return wrapper
        }
        return holder
    }
}
