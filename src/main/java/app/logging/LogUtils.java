/*
 * Static helpers that join a prefix with a value and pass the text, with a tag, to a logger:
 * android.util.Log for errors, and the debug or info methods of other logging classes. Some
 * helpers instead append to a caller-owned StringBuilder and return its full text. Others read
 * fields from a chat message bean, build small model objects, or send a request through an l_2
 * object. The class is abstract and has only static members.
 */
package app.logging;

import android.util.Log;

import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.i_2;
import com.netease.nimlib.amazonaws.regions.Region;
import com.netease.nimlib.database.a.d;
import com.netease.nimlib.i.l_2;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.util.ArrayList;

public abstract class LogUtils {
    /**
     * The throwable is appended as text, so Log.e gets only its toString and not the stack trace
     * it would print if passed as a third argument.
     */
    public static void logErrorThrowable(String prefix, String tag, Throwable e) {
        Log.e(tag, new StringBuilder(prefix).append(e).toString());
    }

    public static void logDebugBoolean(String prefix, String tag, boolean value) {
        com.kwad.sdk.core.d.c_2.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logInfoInt(int value, String prefix, String tag) {
        com.netease.nimlib.log.c.b.a_2.f(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logInfoConcat(String prefix, String middle, String tag) {
        com.netease.nimlib.log.c.b.a_2.f(tag, prefix + middle);
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so combineHash(7, 31, true) is
     * (1231 + 7) * 31 = 38378; larger inputs wrap silently in int arithmetic.
     */
    public static int combineHash(int hash, int prime, boolean flag) {
        return (Boolean.hashCode(flag) + hash) * prime;
    }

    public static SplashMonitorInfo newSplashMonitorInfo(int status) {
        return new SplashMonitorInfo().setStatus(status);
    }

    /**
     * The new Region is both added to out and returned; out is a raw list, so no element type is
     * checked.
     */
    public static Region addRegion(String name, String baseUrl, ArrayList out) {
        Region region = new Region(name, baseUrl);
        out.add(region);
        return region;
    }

    /**
     * Walks from bean to message data to message with no null checks, so any missing link throws
     * NullPointerException.
     */
    public static V2NIMMessageAttachment getMessageAttachment(ChatMessageBean bean) {
        return bean.getMessageData().getMessage().getAttachment();
    }

    public static V2NIMMessageType getMessageType2(ChatMessageBean bean) {
        return bean.getMessageData().getMessage().getMessageType();
    }

    /**
     * Mutates the caller's builder by appending d.a(prefix) and then middle, and the returned text
     * includes anything sb held before.
     */
    public static String appendEncodedString(String prefix, String middle, StringBuilder sb) {
        sb.append(d.a(prefix));
        sb.append(middle);
        return sb.toString();
    }

    public static String appendUrl(String url, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    public static String appendSdkId(StringBuilder builder, String suffix) {
        builder.append(i_2.EU());
        builder.append(suffix);
        return builder.toString();
    }

    public static void logDebugInt(int value, String prefix, String tag) {
        com.netease.nimlib.log.c.b.a_2.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Integer.toHexString is unsigned and lowercase, so 255 appends ff and -1 appends ffffffff.
     */
    public static void logDebugHex(int value, StringBuilder builder, String tag) {
        builder.append(Integer.toHexString(value));
        com.kwad.sdk.core.d.c_2.d(tag, builder.toString());
    }

    public static void logDebugLong(long value, String tag, StringBuilder builder) {
        builder.append(value);
        com.netease.nimlib.log.c.b.a_2.d(tag, builder.toString());
    }

    /**
     * Passes request.s() to fetch.b and calls o() on what that returns; the result of o() is
     * discarded.
     */
    public static void sendRequest(com.netease.nimlib.biz.e.a_2 request, l_2 fetch) {
        fetch.b(request.s()).o();
    }

    /**
     * ALog.d takes path and message first and the joined format-plus-value text last, unlike the
     * two-argument tag loggers here.
     */
    public static void logAlogInt(String format, int value, String path, String message) {
        ALog.d(path, message, new StringBuilder(format).append(value).toString());
    }

    public static void logInfoLong(String format, long value, String tag) {
        com.netease.nimlib.log.c.b.a_2.d(tag, new StringBuilder(format).append(value).toString());
    }

    public static void logErrorException(String prefix, Exception e, String tag) {
        Log.e(tag, new StringBuilder(prefix).append(e).toString());
    }

    /**
     * type goes to fetch.b ahead of the joined prefix and suffix, and o() is then called on the
     * result.
     */
    public static void sendWithType(String prefix, String suffix, l_2 fetch, int type) {
        fetch.b(type, new StringBuilder(prefix).append(suffix).toString()).o();
    }

    public static void logDebugConcat(String prefix, String suffix, String tag) {
        com.kwad.sdk.core.d.c_2.d(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void logInfoConcatFour(String first, String second, String third, String fourth, String tag) {
        com.netease.nimlib.log.c.b.a_2.d(tag, new StringBuilder(first).append(second).append(third).append(fourth).toString());
    }

    public static void logInfoThrowable(String prefix, String tag, Throwable e) {
        com.netease.nimlib.log.c.b.a_2.d(tag, new StringBuilder(prefix).append(e).toString());
    }

    public static void logInfoBoolean(String prefix, String tag, boolean value) {
        com.netease.nimlib.log.c.b.a_2.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Makes the same appends as appendEncodedString but returns nothing, so the caller reads the
     * text from sb afterwards.
     */
    public static void appendEncodedTo(String prefix, StringBuilder sb, String middle) {
        sb.append(d.a(prefix));
        sb.append(middle);
    }

    public static void logDebugBuilderInt(StringBuilder builder, int value, String tag) {
        builder.append(value);
        com.kwad.sdk.core.d.c_2.d(tag, builder.toString());
    }

    /**
     * Appends value, format, request.s() and suffix in that order, so value 3 with format : starts
     * the added text with 3:.
     */
    public static void appendFields(StringBuilder builder, int value, String format, com.netease.nimlib.biz.e.a_2 request, String suffix) {
        builder.append(value);
        builder.append(format);
        builder.append(request.s());
        builder.append(suffix);
    }

    public static void logDebugBuilder(StringBuilder builder, String suffix, String tag) {
        builder.append(suffix);
        com.kwad.sdk.core.d.c_2.d(tag, builder.toString());
    }

    public static void logDebugIntMessage(int value, String prefix, String tag) {
        com.kwad.sdk.core.d.c_2.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logInfoConcatTwo(String prefix, String middle, String tag) {
        com.netease.nimlib.log.c.b.a_2.d(tag, new StringBuilder(prefix).append(middle).toString());
    }
}
