/*
 * Answers privacy and configuration questions from three integer-keyed SparseArray maps (config,
 * cache, extraConfig) that callers assign after construction, through BridgeValueReader and
 * FunctionWrapper (the branches on kind read alike).
 * Simple answers read one key straight from a map. Others fetch a function stored in config (key
 * 8311, or 8312 for location), call it with a newly built argument SparseArray, and read the
 * answer from the SparseArray it returns. When a map is null, each method returns its own fixed
 * default, and queries made before a map is assigned get those defaults. logPrivacySettings calls
 * many of these lookups in a fixed order and emits one labelled line for each.
 */
package app.privacy;

import android.util.SparseArray;

import bridge.BridgeValueReader;
import com.bumptech.glide.c_2;
import report.AdReportHelper;
import bridge.FunctionWrapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class PrivacySettings {
    /**
     * Selects the branch in every switch; the branches read through the same bridge readers.
     */
    public final int kind;

    public PrivacySettings(int kind) {
        this.kind = kind;
    }

    /**
     * Main settings map, read by most methods. While it is null every lookup returns the method's
     * fixed default instead of reading.
     */
    public SparseArray config;
    /**
     * Read only after hasCache or isCacheNonEmpty has seen it non-null with at least one entry, so
     * an empty map is treated the same as null.
     */
    public SparseArray cache;
    /**
     * Source for isExtrasLimited, getExtraMap, getExtraCount and getExtraName only.
     */
    public SparseArray extraConfig;

    /**
     * Gets the function stored under key 8311 in config, calls it, and reads the Boolean at key
     * 8027 of the SparseArray it returns, with Boolean.FALSE passed as the fallback. The result is
     * false when config is null, when no function can be made from the entry, or when the call
     * returns anything but a SparseArray.
     */
    public boolean isLimitPersonalAds() {
        switch (kind) {
            default: {
                if (config != null) {
                    Object auth = BridgeValueReader.read(config.get(8311), Object.class, null);
                    Function pa = FunctionWrapper.toFunction(auth);
                    if (pa != null) {
                        // A new argument map is built on every call rather than shared between
                        // queries.
                        SparseArray<Object> extras = new SparseArray<>();
                        // Fills the arguments through AdReportHelper.putArgs with the same
                        // constants that every function lookup in this class passes.
                        AdReportHelper.putArgs(-99999986, extras, -99999987, -99999985, SparseArray.class);
                        Object ret = pa.apply(extras);
                        // The instanceof test also rejects a null return, which then falls through
                        // to false.
                        if (ret instanceof SparseArray) {
                            return (boolean) BridgeValueReader.read(((SparseArray) ret).get(8027), Boolean.class, Boolean.FALSE);
                        }
                    }
                }
                return false;
            }
            // Same flow as the default branch, but it uses ValueReader and FunctionAdapter.
            case 1: {
                if (config != null) {
                    Object auth = BridgeValueReader.read(config.get(8311), Object.class, null);
                    Function pa = FunctionWrapper.toFunction(auth);
                    if (pa != null) {
                        SparseArray<Object> extras = new SparseArray<>();
                        AdReportHelper.putArgs(-99999986, extras, -99999987, -99999985, SparseArray.class);
                        Object ret = pa.apply(extras);
                        if (ret instanceof SparseArray) {
                            return (boolean) BridgeValueReader.read(((SparseArray) ret).get(8027), Boolean.class, Boolean.FALSE);
                        }
                    }
                }
                return false;
            }
        }
    }

    /**
     * Reads key 8444 from extraConfig, passing Boolean.FALSE as the fallback, and returns false
     * when extraConfig is null.
     */
    public boolean isExtrasLimited() {
        if (extraConfig != null) {
            return (boolean) BridgeValueReader.read(extraConfig.get(8444), Boolean.class, Boolean.FALSE);
        } else {
            return false;
        }
    }

    /**
     * Same function call as isLimitPersonalAds, read at key 8028, and it always uses the bridge
     * readers whatever kind is. It returns true when config is null, no function exists, or the
     * result is not a SparseArray. Only a returned map is read, with Boolean.FALSE as the
     * fallback.
     */
    public boolean isProgrammaticRecommend() {
        if (config != null) {
            Object auth = BridgeValueReader.read(config.get(8311), Object.class, null);
            Function pa = FunctionWrapper.toFunction(auth);
            if (pa != null) {
                SparseArray<Object> extras = new SparseArray<>();
                AdReportHelper.putArgs(-99999986, extras, -99999987, -99999985, SparseArray.class);
                Object ret = pa.apply(extras);
                if (ret instanceof SparseArray) {
                    return (boolean) BridgeValueReader.read(((SparseArray) ret).get(8028), Boolean.class, Boolean.FALSE);
                }
            }
        }
        return true;
    }

    /**
     * Reads key 8026 through ValueReader whatever kind is, and returns true when config is null.
     */
    public boolean isCanUseAppList() {
        if (config != null) {
            return (boolean) BridgeValueReader.read(config.get(8026), Boolean.class, Boolean.FALSE);
        } else {
            return true;
        }
    }

    /**
     * Both branches are identical: the result is true only for a non-null cache holding at least
     * one entry. The cache getters call this before cache.get, so a null cache is never
     * dereferenced.
     */
    public boolean hasCache() {
        switch (kind) {
            case 0: {
                return cache != null && cache.size() > 0;
            }
            default: {
                return cache != null && cache.size() > 0;
            }
        }
    }

    /**
     * Emits a start marker, then one labelled line per setting, then an end marker. The default
     * branch reuses the public getters, while case 1 repeats their lookups inline with ValueReader
     * and FunctionAdapter.
     */
    public void logPrivacySettings() {
        switch (kind) {
            default: {
                c_2.A("---------  sdk 隐私设置 start ----");

                // Each flag starts true and is overwritten only when config exists, so a null
                // config reports every such flag as true.
                boolean isCanUseLocation = true;
                if (config != null) {
                    isCanUseLocation = (boolean) BridgeValueReader.read(config.get(8024), Boolean.class, Boolean.FALSE);
                }
                c_2.A("isCanUseLocation：" + isCanUseLocation);

                // getLocation is null unless the function under key 8312 returns a SparseArray, so
                // the null line covers both a missing config and a missing function.
                GeoLocation location = getLocation();
                if (location != null) {
                    c_2.A("getLocation getLatitude：" + location.latitude);
                    c_2.A("getLocation getLongitude：" + location.longitude);
                } else {
                    c_2.A("getLocation is null");
                }

                boolean canUseAppList = true;
                if (config != null) {
                    canUseAppList = (boolean) BridgeValueReader.read(config.get(8026), Boolean.class, Boolean.FALSE);
                }
                c_2.A("appList：" + canUseAppList);

                boolean isCanUsePhoneState = true;
                if (config != null) {
                    isCanUsePhoneState = (boolean) BridgeValueReader.read(config.get(8023), Boolean.class, Boolean.FALSE);
                }
                c_2.A("isCanUsePhoneState：" + isCanUsePhoneState);

                boolean isLimitPersonalAds = isLimitPersonalAds();
                c_2.A("isLimitPersonalAds：" + isLimitPersonalAds);

                // The empty string survives only when config is null. Otherwise the read uses a
                // null fallback, and concatenating a null String prints "null".
                String devImei = "";
                if (config != null) {
                    devImei = (String) BridgeValueReader.read(config.get(8484), String.class, null);
                }
                // One output line carries the device IMEI plus, after the isCanUseWifiState label,
                // the value of isCanUseMacAddress(). That method reads key 8480, the same key case
                // 1 logs as isCanUseWifiState.
                c_2.A(AdReportHelper.appendAndStart(devImei, "isCanUseWifiState：", new StringBuilder("getDevImei："))
                        .append(isCanUseMacAddress()).toString());

                String macAddress = "";
                if (config != null) {
                    macAddress = (String) BridgeValueReader.read(config.get(8487), String.class, null);
                }
                // The builder is kept open until the write-external flag is read, so the MAC
                // address and that flag come out on one line.
                StringBuilder writeExternalLine = AdReportHelper.appendAndStart(macAddress, "isCanUseWriteExternal：",
                        new StringBuilder("getMacAddress："));

                boolean isCanUseWriteExternal = true;
                if (config != null) {
                    isCanUseWriteExternal = (boolean) BridgeValueReader.read(config.get(8025), Boolean.class, Boolean.FALSE);
                }
                c_2.A(writeExternalLine.append(isCanUseWriteExternal).toString());

                boolean isCanUseAndroidId = true;
                if (config != null) {
                    isCanUseAndroidId = (boolean) BridgeValueReader.read(config.get(8479), Boolean.class, Boolean.FALSE);
                }
                c_2.A("isCanUseAndroidId：" + isCanUseAndroidId);

                String androidId = "";
                if (config != null) {
                    androidId = (String) BridgeValueReader.read(config.get(8485), String.class, null);
                }
                c_2.A("getAndroidId：" + androidId);

                // getAppList gives an empty list when nothing can be fetched, but the reader's
                // null fallback can still yield null, hence the null check. Each item is cast to
                // String, so any other element type throws ClassCastException.
                List appList = getAppList();
                c_2.A("getAppList：" + appList);
                if (appList != null) {
                    for (Object item : appList) {
                        c_2.A("getAppList item: " + (String) item);
                    }
                }

                // getDevImeis calls the 8311 function again, so that function runs once for each
                // of these lookups rather than once per log pass.
                List devImeis = getDevImeis();
                c_2.A("getDevImeis：" + devImeis);
                if (devImeis != null) {
                    for (Object item : devImeis) {
                        c_2.A("getDevImeis item: " + (String) item);
                    }
                }

                String devOaid = "";
                if (config != null) {
                    devOaid = (String) BridgeValueReader.read(config.get(8486), String.class, null);
                }
                c_2.A(AdReportHelper.appendAndStart(devOaid, "isCanUseOaid：", new StringBuilder("getDevOaid："))
                        .append(isCanUseOaid()).toString());

                // Reads key 8480 a second time, the same value already appended above.
                boolean isCanUseMacAddress = isCanUseMacAddress();
                c_2.A("isCanUseMacAddress：" + isCanUseMacAddress);
                boolean isProgrammaticRecommend = isProgrammaticRecommend();
                c_2.A("isProgrammaticRecommend：" + isProgrammaticRecommend);

                boolean isCanUsePermissionRecordAudio = true;
                if (config != null) {
                    isCanUsePermissionRecordAudio = (boolean) BridgeValueReader.read(config.get(8549), Boolean.class, Boolean.FALSE);
                }
                c_2.A("isCanUsePermissionRecordAudio：" + isCanUsePermissionRecordAudio);

                c_2.A("---------  sdk 隐私设置 end ----");
                return;
            }
            // Case 1 repeats the getter logic inline.
            case 1: {
                c_2.A("---------  sdk 隐私设置 start ----");
                boolean isCanUseLocation = true;
                if (config != null) {
                    isCanUseLocation = (boolean) BridgeValueReader.read(config.get(8024), Boolean.class, Boolean.FALSE);
                }
                c_2.A("isCanUseLocation：" + isCanUseLocation);

                // Stays null unless the 8312 function returns a SparseArray. A missing coordinate
                // is then read with a 0.0 fallback, so a partial result still yields a
                // GeoLocation.
                GeoLocation location = null;
                if (config != null) {
                    Object auth = BridgeValueReader.read(config.get(8312), Object.class, null);
                    Function pa = FunctionWrapper.toFunction(auth);
                    if (pa != null) {
                        SparseArray<Object> extras = new SparseArray<>();
                        // The arguments are put directly here: value -99999986 at key -99999987,
                        // and SparseArray.class at key -99999985.
                        extras.put(-99999987, -99999986);
                        extras.put(-99999985, SparseArray.class);
                        Object ret = pa.apply(extras);
                        if (ret instanceof SparseArray) {
                            double latitude = (double) BridgeValueReader.read(((SparseArray) ret).get(8481), Double.class, 0.0);
                            double longitude = (double) BridgeValueReader.read(((SparseArray) ret).get(8482), Double.class, 0.0);
                            location = new GeoLocation(latitude, longitude);
                        }
                    }
                }
                if (location != null) {
                    c_2.A("getLocation getLatitude：" + location.latitude);
                    c_2.A("getLocation getLongitude：" + location.longitude);
                } else {
                    c_2.A("getLocation is null");
                }

                boolean canUseAppList = true;
                if (config != null) {
                    canUseAppList = (boolean) BridgeValueReader.read(config.get(8026), Boolean.class, Boolean.FALSE);
                }
                c_2.A("appList：" + canUseAppList);

                boolean isCanUsePhoneState = true;
                if (config != null) {
                    isCanUsePhoneState = (boolean) BridgeValueReader.read(config.get(8023), Boolean.class, Boolean.FALSE);
                }
                c_2.A("isCanUsePhoneState：" + isCanUsePhoneState);

                boolean isLimitPersonalAds = isLimitPersonalAds();
                c_2.A("isLimitPersonalAds：" + isLimitPersonalAds);

                String devImei = "";
                if (config != null) {
                    devImei = (String) BridgeValueReader.read(config.get(8484), String.class, null);
                }
                c_2.A("getDevImei：" + devImei);

                // Key 8480 again, here under the wifi-state label, which is the key
                // isCanUseMacAddress reads.
                boolean isCanUseWifiState;
                if (config != null) {
                    isCanUseWifiState = (boolean) BridgeValueReader.read(config.get(8480), Boolean.class, Boolean.FALSE);
                } else {
                    isCanUseWifiState = true;
                }
                c_2.A("isCanUseWifiState：" + isCanUseWifiState);

                String macAddress = "";
                if (config != null) {
                    macAddress = (String) BridgeValueReader.read(config.get(8487), String.class, null);
                }
                c_2.A("getMacAddress：" + macAddress);

                boolean isCanUseWriteExternal = true;
                if (config != null) {
                    isCanUseWriteExternal = (boolean) BridgeValueReader.read(config.get(8025), Boolean.class, Boolean.FALSE);
                }
                c_2.A("isCanUseWriteExternal：" + isCanUseWriteExternal);

                boolean isCanUseAndroidId = true;
                if (config != null) {
                    isCanUseAndroidId = (boolean) BridgeValueReader.read(config.get(8479), Boolean.class, Boolean.FALSE);
                }
                c_2.A("isCanUseAndroidId：" + isCanUseAndroidId);

                String androidId = "";
                if (config != null) {
                    androidId = (String) BridgeValueReader.read(config.get(8485), String.class, null);
                }
                c_2.A("getAndroidId：" + androidId);

                // Starts as an empty LinkedList, so a null config prints "[]". A returned
                // SparseArray without the entry can replace it with null through the reader
                // fallback.
                List<Object> appList = new LinkedList<>();
                if (config != null) {
                    Object auth = BridgeValueReader.read(config.get(8311), Object.class, null);
                    Function pa = FunctionWrapper.toFunction(auth);
                    if (pa != null) {
                        SparseArray<Object> extras = new SparseArray<>();
                        extras.put(-99999987, -99999986);
                        extras.put(-99999985, SparseArray.class);
                        Object ret = pa.apply(extras);
                        if (ret instanceof SparseArray) {
                            appList = (List<Object>) BridgeValueReader.read(((SparseArray) ret).get(8476), List.class, null);
                        }
                    }
                }
                c_2.A("getAppList：" + appList);
                if (appList != null) {
                    for (Object obj : appList) {
                        c_2.A("getAppList item: " + (String) obj);
                    }
                }

                // The 8311 function is invoked separately here, for the app list above, and for
                // the programmatic flag below, so one log pass calls it several times.
                List<Object> devImeis = new LinkedList<>();
                if (config != null) {
                    Object auth = BridgeValueReader.read(config.get(8311), Object.class, null);
                    Function pa = FunctionWrapper.toFunction(auth);
                    if (pa != null) {
                        SparseArray<Object> extras = new SparseArray<>();
                        extras.put(-99999987, -99999986);
                        extras.put(-99999985, SparseArray.class);
                        Object ret = pa.apply(extras);
                        if (ret instanceof SparseArray) {
                            devImeis = (List<Object>) BridgeValueReader.read(((SparseArray) ret).get(8477), List.class, null);
                        }
                    }
                }
                c_2.A("getDevImeis：" + devImeis);
                if (devImeis != null) {
                    for (Object obj : devImeis) {
                        c_2.A("getDevImeis item: " + (String) obj);
                    }
                }

                String devOaid = "";
                if (config != null) {
                    devOaid = (String) BridgeValueReader.read(config.get(8486), String.class, null);
                }
                c_2.A("getDevOaid：" + devOaid);

                boolean isCanUseOaid = isCanUseOaid();
                c_2.A("isCanUseOaid：" + isCanUseOaid);
                boolean isCanUseMacAddress = isCanUseMacAddress();
                c_2.A("isCanUseMacAddress：" + isCanUseMacAddress);

                // Inline version of isProgrammaticRecommend for kind 1, since that method itself
                // always uses the bridge readers.
                boolean isProgrammaticRecommend = true;
                if (config != null) {
                    Object auth = BridgeValueReader.read(config.get(8311), Object.class, null);
                    Function pa = FunctionWrapper.toFunction(auth);
                    if (pa != null) {
                        SparseArray<Object> extras = new SparseArray<>();
                        extras.put(-99999987, -99999986);
                        extras.put(-99999985, SparseArray.class);
                        Object ret = pa.apply(extras);
                        if (ret instanceof SparseArray) {
                            isProgrammaticRecommend = (boolean) BridgeValueReader.read(((SparseArray) ret).get(8028), Boolean.class, Boolean.FALSE);
                        }
                    }
                }
                c_2.A("isProgrammaticRecommend：" + isProgrammaticRecommend);

                boolean isCanUsePermissionRecordAudio = true;
                if (config != null) {
                    isCanUsePermissionRecordAudio = (boolean) BridgeValueReader.read(config.get(8549), Boolean.class, Boolean.FALSE);
                }
                c_2.A("isCanUsePermissionRecordAudio：" + isCanUsePermissionRecordAudio);

                c_2.A("---------  sdk 隐私设置 end ----");
                return;
            }
        }
    }

    /**
     * Identical in both branches and equal to hasCache: true only for a non-null, non-empty cache.
     */
    public boolean isCacheNonEmpty() {
        switch (kind) {
            case 1: {
                return cache != null && cache.size() > 0;
            }
            default: {
                return cache != null && cache.size() > 0;
            }
        }
    }

    /**
     * Returns the String at cache key 8007, or null when the cache is null or empty. Kind 0 reads
     * through ValueReader and every other kind through BridgeValueReader.
     */
    public String getCacheString() {
        switch (kind) {
            case 0:
                return hasCache() ? (String) BridgeValueReader.read(cache.get(8007), String.class, null) : null;
            default:
                return hasCache() ? (String) BridgeValueReader.read(cache.get(8007), String.class, null) : null;
        }
    }

    /**
     * Reads key 13 with 0 as the fallback, but returns 1 when config is null. For example, a null
     * config gives 1, while a config without key 13 goes through the reader with fallback 0.
     */
    public int getConfigCode() {
        switch (kind) {
            case 0:
                return config != null ? (int) BridgeValueReader.read(config.get(13), Integer.class, Integer.valueOf(0)) : 1;
            default:
                return config != null ? (int) BridgeValueReader.read(config.get(13), Integer.class, Integer.valueOf(0)) : 1;
        }
    }

    /**
     * Reads cache key 3 through ValueReader whatever kind is, and returns null for an empty or
     * null cache.
     */
    public String getCacheId() {
        if (isCacheNonEmpty()) {
            return (String) BridgeValueReader.read(cache.get(3), String.class, null);
        }
        return null;
    }

    /**
     * Returns the list at key 8476 of the 8311 function's result. A new empty LinkedList is
     * returned for a null config, no function, or a non-SparseArray result, so callers may get
     * either an empty list or the reader's null.
     */
    public List getAppList() {
        if (config != null) {
            Object auth = BridgeValueReader.read(config.get(8311), Object.class, null);
            Function pa = FunctionWrapper.toFunction(auth);
            if (pa != null) {
                SparseArray<Object> extras = new SparseArray<>();
                AdReportHelper.putArgs(-99999986, extras, -99999987, -99999985, SparseArray.class);
                Object ret = pa.apply(extras);
                if (ret instanceof SparseArray) {
                    return (List<Object>) BridgeValueReader.read(((SparseArray) ret).get(8476), List.class, null);
                }
            }
        }
        return new LinkedList<>();
    }

    /**
     * Same flow as getAppList but reads key 8477, and also returns a new empty LinkedList when
     * nothing can be fetched.
     */
    public List getDevImeis() {
        if (config != null) {
            Object auth = BridgeValueReader.read(config.get(8311), Object.class, null);
            Function pa = FunctionWrapper.toFunction(auth);
            if (pa != null) {
                SparseArray<Object> extras = new SparseArray<>();
                AdReportHelper.putArgs(-99999986, extras, -99999987, -99999985, SparseArray.class);
                Object ret = pa.apply(extras);
                if (ret instanceof SparseArray) {
                    return (List<Object>) BridgeValueReader.read(((SparseArray) ret).get(8477), List.class, null);
                }
            }
        }
        return new LinkedList<>();
    }

    /**
     * Reads config key 10 as a Float with a 0.0F fallback, and returns 0.0F when config is null.
     */
    public float getScale() {
        switch (kind) {
            case 0: {
                float scale = 0.0F;
                if (config != null) {
                    scale = (float) BridgeValueReader.read(config.get(10), Float.class, Float.valueOf(0.0F));
                }
                return scale;
            }
            default: {
                float scale = 0.0F;
                if (config != null) {
                    scale = (float) BridgeValueReader.read(config.get(10), Float.class, Float.valueOf(0.0F));
                }
                return scale;
            }
        }
    }

    /**
     * Returns the Map at extraConfig key 8449, or null when extraConfig is null. The three video
     * getters below all read from this map.
     */
    public Map getExtraMap() {
        switch (kind) {
            case 0:
                return extraConfig != null ? (Map) BridgeValueReader.read(extraConfig.get(8449), Map.class, null) : null;
            default:
                return extraConfig != null ? (Map) BridgeValueReader.read(extraConfig.get(8449), Map.class, null) : null;
        }
    }

    /**
     * Accepts only a boxed Integer under the key. A Long, a String such as "30", or an absent
     * entry all give 0.
     */
    public int getGdtMaxVideoDuration() {
        Map extras = getExtraMap();
        if (extras != null) {
            Object value = extras.get("key_gdt_max_video_duration");
            if (value instanceof Integer) {
                return (Integer) value;
            }
        }
        return 0;
    }

    /**
     * Same rule as the maximum: only an Integer value is returned, and anything else gives 0.
     */
    public int getGdtMinVideoDuration() {
        Map extras = getExtraMap();
        if (extras != null) {
            Object value = extras.get("key_gdt_min_video_duration");
            if (value instanceof Integer) {
                return (Integer) value;
            }
        }
        return 0;
    }

    /**
     * Returns the raw entry of any type without checking it, or null when the map or the key is
     * absent.
     */
    public Object getGdtVideoOption() {
        Map extras = getExtraMap();
        return extras != null ? extras.get("key_gdt_video_option") : null;
    }

    /**
     * Reads config key 8 with fallback 0, and returns 0 when config is null.
     */
    public int getPolicyVersion() {
        if (config != null) {
            return (int) BridgeValueReader.read(config.get(8), Integer.class, 0);
        }
        return 0;
    }

    /**
     * Converts the entry at cache key 8300 into a Function, using FunctionAdapter for kind 1 and
     * FunctionWrapper otherwise. It returns null when the cache is null or empty.
     */
    public Function getCallbackFunction() {
        switch (kind) {
            case 1:
                return isCacheNonEmpty() ? FunctionWrapper.toFunction(BridgeValueReader.read(cache.get(8300), Object.class, null)) : null;
            default:
                return isCacheNonEmpty() ? FunctionWrapper.toFunction(BridgeValueReader.read(cache.get(8300), Object.class, null)) : null;
        }
    }

    /**
     * Calls the function under config key 8312 and builds a GeoLocation from keys 8481 and 8482 of
     * its SparseArray result. Each coordinate has a 0.0 fallback, so a result holding only 8481 =
     * 30.5 gives (30.5, 0.0). Without a config, a function or a SparseArray result it returns
     * null.
     */
    public GeoLocation getLocation() {
        GeoLocation location = null;
        if (config != null) {
            Object auth = BridgeValueReader.read(config.get(8312), Object.class, null);
            Function pa = FunctionWrapper.toFunction(auth);
            if (pa != null) {
                SparseArray<Object> extras = new SparseArray<>();
                AdReportHelper.putArgs(-99999986, extras, -99999987, -99999985, SparseArray.class);
                Object ret = pa.apply(extras);
                if (ret instanceof SparseArray) {
                    double latitude = (double) BridgeValueReader.read(((SparseArray) ret).get(8481), Double.class, 0.0);
                    double longitude = (double) BridgeValueReader.read(((SparseArray) ret).get(8482), Double.class, 0.0);
                    location = new GeoLocation(latitude, longitude);
                }
            }
        }
        return location;
    }

    /**
     * 2 is returned only when config is null. Once config exists, key 16 is read with fallback 0,
     * so a config lacking the key yields 0 rather than 2.
     */
    public int getMaxRetries() {
        int maxRetties = 2;
        if (config != null) {
            maxRetties = (int) BridgeValueReader.read(config.get(16), Integer.class, 0);
        }
        return maxRetties;
    }

    /**
     * Reads cache key 8085 through ValueReader whatever kind is, and returns 0 for a null or empty
     * cache.
     */
    public int getVersionCode() {
        if (hasCache()) {
            return (int) BridgeValueReader.read(cache.get(8085), Integer.class, 0);
        }
        return 0;
    }

    /**
     * Reads extraConfig key 8453 with fallback 0, and returns 0 when extraConfig is null.
     */
    public int getExtraCount() {
        int extraCount = 0;
        if (extraConfig != null) {
            extraCount = (int) BridgeValueReader.read(extraConfig.get(8453), Integer.class, 0);
        }
        return extraCount;
    }

    /**
     * Returns "" only when extraConfig is null. Otherwise it reads key 8452 with a null fallback.
     */
    public String getExtraName() {
        String extraName = "";
        if (extraConfig != null) {
            extraName = (String) BridgeValueReader.read(extraConfig.get(8452), String.class, null);
        }
        return extraName;
    }

    /**
     * Reads config key 15 through ValueReader with a null fallback, and returns "" only when
     * config is null.
     */
    public String getSdkName() {
        if (config != null) {
            return (String) BridgeValueReader.read(config.get(15), String.class, null);
        }
        return "";
    }

    /**
     * Reads config key 7 through BridgeValueReader with fallback 0, and returns 0 when config is
     * null.
     */
    public int getConfigLevel() {
        int level = 0;
        if (config != null) {
            level = (int) BridgeValueReader.read(config.get(7), Integer.class, 0);
        }
        return level;
    }

    /**
     * Calls the 8311 function and reads Boolean key 8478 from its result. The answer defaults to
     * true when config, the function or a SparseArray result is missing, and a returned map is
     * read with a FALSE fallback.
     */
    public boolean isCanUseOaid() {
        switch (kind) {
            default: {
                boolean isCanUse = true;
                if (config != null) {
                    Object auth = BridgeValueReader.read(config.get(8311), Object.class, null);
                    Function pa = FunctionWrapper.toFunction(auth);
                    if (pa != null) {
                        SparseArray<Object> extras = new SparseArray<>();
                        AdReportHelper.putArgs(-99999986, extras, -99999987, -99999985, SparseArray.class);
                        Object ret = pa.apply(extras);
                        if (ret instanceof SparseArray) {
                            isCanUse = (boolean) BridgeValueReader.read(((SparseArray) ret).get(8478), Boolean.class, Boolean.FALSE);
                        }
                    }
                }
                return isCanUse;
            }
            // Same steps as the default branch, but through ValueReader and FunctionAdapter.
            case 1: {
                boolean isCanUse = true;
                if (config != null) {
                    Object auth = BridgeValueReader.read(config.get(8311), Object.class, null);
                    Function pa = FunctionWrapper.toFunction(auth);
                    if (pa != null) {
                        SparseArray<Object> extras = new SparseArray<>();
                        AdReportHelper.putArgs(-99999986, extras, -99999987, -99999985, SparseArray.class);
                        Object ret = pa.apply(extras);
                        if (ret instanceof SparseArray) {
                            isCanUse = (boolean) BridgeValueReader.read(((SparseArray) ret).get(8478), Boolean.class, Boolean.FALSE);
                        }
                    }
                }
                return isCanUse;
            }
        }
    }

    /**
     * Reads config key 8480 directly, with no function call, and returns true when config is null.
     * The branches differ only in the reader used.
     */
    public boolean isCanUseMacAddress() {
        switch (kind) {
            default: {
                boolean isCanUse = true;
                if (config != null) {
                    isCanUse = (boolean) BridgeValueReader.read(config.get(8480), Boolean.class, Boolean.FALSE);
                }
                return isCanUse;
            }
            case 1: {
                boolean isCanUse = true;
                if (config != null) {
                    isCanUse = (boolean) BridgeValueReader.read(config.get(8480), Boolean.class, Boolean.FALSE);
                }
                return isCanUse;
            }
        }
    }

    /**
     * Short-circuit evaluation reads cache key 8033 only after hasCache has confirmed a non-empty
     * cache, and otherwise returns false.
     */
    public boolean isCacheEnabled() {
        switch (kind) {
            case 0: {
                return hasCache() && (boolean) BridgeValueReader.read(cache.get(8033), Boolean.class, Boolean.FALSE);
            }
            default: {
                return hasCache() && (boolean) BridgeValueReader.read(cache.get(8033), Boolean.class, Boolean.FALSE);
            }
        }
    }
}
