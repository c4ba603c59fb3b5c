/*
 * Keeps upload state in Android SharedPreferences under three key schemes: scene tokens keyed by
 * scene and expiry, break-upload tokens keyed "bo/" plus file path, and file context strings keyed
 * "fc/" plus file path. Each call reopens the preferences file through openPreferences, so the
 * file is chosen by the app key, device, SDK version and account current at call time, not when
 * the cache was built. Writes go through commit, and its success flag is returned to the caller.
 * The path-based methods refuse a null or empty path, logging an error and returning null or false
 * without touching storage.
 */
package com.netease.nimlib.v2.nos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.AccountContext;
import com.netease.nimlib.SdkRuntime;
import com.netease.nimlib.log.core.base.SdkLogger;
import com.netease.nimlib.net.nos.upload.model.UploadToken;
import com.netease.nimlib.push.PushConfig;

public class NosUploadCache {

    private final String accountKey;

    public NosUploadCache(String accountKey) {
        this.accountKey = accountKey;
    }

    /**
     * Unlike the path-based methods there is no empty check on sceneKey; an absent entry yields
     * null.
     */
    public String queryTokens(String sceneKey, Long expire) {
        // Example: sceneKey "avatar" with expire 3600 gives key "avatar_tokens_3600", and a null
        // expire is concatenated as "null". saveTokens and clearTokens build the same key, so all
        // three need identical arguments to reach the same entry.
        String key = sceneKey + "_tokens_" + expire;
        SharedPreferences sharedPreferences = openPreferences();
        String tokens = sharedPreferences.getString(key, null);
        SdkLogger.d("V2NosUploadCache", "queryTokens: key=" + key + ", result=" + (tokens != null ? "found" : "not found"));
        return tokens;
    }

    public boolean clearTokens(String sceneKey, Long expire) {
        SharedPreferences sharedPreferences = openPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String key = sceneKey + "_tokens_" + expire;
        editor.remove(key);
        // commit writes synchronously on the calling thread, unlike apply, so the caller learns
        // whether the change was stored.
        boolean result = editor.commit();
        SdkLogger.d("V2NosUploadCache", "clearTokens sceneKey=" + sceneKey + ", expireTime=" + expire + ", success=" + result);
        return result;
    }

    public boolean saveTokens(String sceneKey, Long expire, String tokens) {
        String key = sceneKey + "_tokens_" + expire;
        SdkLogger.d("V2NosUploadCache", "saveTokens: key=" + key + ", tokens=" + (tokens != null ? "non-null" : "null"));
        SharedPreferences sharedPreferences = openPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // In SharedPreferences, putting a null string removes the key, so saving null tokens has
        // the same effect as clearTokens.
        editor.putString(key, tokens);
        boolean result = editor.commit();
        SdkLogger.d("V2NosUploadCache", "saveTokens: commit result=" + result);
        return result;
    }

    public UploadToken queryBreakUploadToken(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            SdkLogger.e("V2NosUploadCache", "queryBreakUploadToken: path is empty, skip operation");
            return null;
        }
        // The "bo/" prefix keeps these entries apart from the "fc/" file contexts stored for the
        // same path in the same file.
        String key = "bo/" + filepath;
        SharedPreferences sharedPreferences = openPreferences();
        String tokenStr = sharedPreferences.getString(key, null);
        UploadToken token = null;
        if (tokenStr != null) {
            // Only a stored string is parsed; a missing entry returns null without calling
            // UploadToken.parse.
            token = UploadToken.parse(tokenStr);
        }
        SdkLogger.d("V2NosUploadCache", "queryBreakUploadToken: path=" + filepath + ", token=" + (token != null ? "found" : "not found"));
        return token;
    }

    public boolean saveBreakUploadToken(String filepath, UploadToken token) {
        if (TextUtils.isEmpty(filepath)) {
            SdkLogger.e("V2NosUploadCache", "saveBreakUploadToken: path is empty, skip operation");
            return false;
        }
        String key = "bo/" + filepath;
        // The token is stored in serialized string form, which queryBreakUploadToken turns back
        // with UploadToken.parse.
        String value = UploadToken.serialize(token);
        SdkLogger.d("V2NosUploadCache", "saveBreakUploadToken: path=" + filepath + ", token=" + (token != null ? "non-null" : "null"));
        SharedPreferences sharedPreferences = openPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        boolean result = editor.commit();
        SdkLogger.d("V2NosUploadCache", "saveBreakUploadToken: commit result=" + result);
        return result;
    }

    public boolean removeBreakUploadToken(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            SdkLogger.e("V2NosUploadCache", "removeBreakUploadToken: path is empty, skip operation");
            return false;
        }
        String key = "bo/" + filepath;
        SdkLogger.d("V2NosUploadCache", "removeBreakUploadToken: path=" + filepath);
        SharedPreferences sharedPreferences = openPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        boolean result = editor.commit();
        SdkLogger.d("V2NosUploadCache", "removeBreakUploadToken: commit result=" + result);
        return result;
    }

    public String queryFileContext(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            SdkLogger.e("V2NosUploadCache", "queryFileContext: path is empty, skip operation");
            return null;
        }
        // File context values are stored and returned as raw strings, with no parsing either way.
        String key = "fc/" + filepath;
        SharedPreferences sharedPreferences = openPreferences();
        String fileContext = sharedPreferences.getString(key, null);
        SdkLogger.d("V2NosUploadCache", "queryFileContext: path=" + filepath + ", result=" + (fileContext != null ? "found" : "not found"));
        return fileContext;
    }

    public boolean saveFileContext(String filepath, String fileContext) {
        if (TextUtils.isEmpty(filepath)) {
            SdkLogger.e("V2NosUploadCache", "saveFileContext: path is empty, skip operation");
            return false;
        }
        String key = "fc/" + filepath;
        SdkLogger.d("V2NosUploadCache", "saveFileContext: path=" + filepath + ", context=" + (fileContext != null ? "non-null" : "null"));
        SharedPreferences sharedPreferences = openPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, fileContext);
        boolean result = editor.commit();
        SdkLogger.d("V2NosUploadCache", "saveFileContext: commit result=" + result);
        return result;
    }

    public boolean removeFileContext(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            SdkLogger.e("V2NosUploadCache", "removeFileContext: path is empty, skip operation");
            return false;
        }
        String key = "fc/" + filepath;
        SdkLogger.d("V2NosUploadCache", "removeFileContext: path=" + filepath);
        SharedPreferences sharedPreferences = openPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        boolean result = editor.commit();
        SdkLogger.d("V2NosUploadCache", "removeFileContext: commit result=" + result);
        return result;
    }

    // One preferences file per app key, device model, SDK version and account
    private SharedPreferences openPreferences() {
        String appKey = PushConfig.getAppKey();
        String deviceName = Build.MODEL;
        String imVersion = SdkRuntime.getSdkVersion();
        String accountHash = AccountContext.getAccountHash();
        // Because the SDK version and account hash are part of the name, an upgrade or an account
        // switch opens a different file, and entries saved under the old name are no longer read.
        String name = "NOS_Upload_Tk_" + appKey + "_" + deviceName + "_" + imVersion + "_" + accountHash;
        SdkLogger.d("V2NosUploadCache", "getSp: " + name);
        // MODE_PRIVATE keeps the file readable only by this app.
        return SdkRuntime.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
