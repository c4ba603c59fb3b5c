/*
 * Adapts an ad-network implementation to a bridge protocol in which every message is a SparseArray
 * keyed by integer codes and sent through one Function callback. The host starts a load by calling
 * applyFunction with code 8241. The adapter unpacks the context and slot parameters into a
 * PrivacySettings and passes a line for each slot field to c_2.A. It then stores the set
 * and the callback found under key 8011, and either runs the subclass's loadSlot or, when bidding,
 * hands itself back to that callback. Afterwards the notify and on methods send lifecycle
 * messages, each doing nothing while callback is null.
 */
package mediation;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.privacy.PrivacySettings;

import bridge.AdBridgeBase;
import bridge.FunctionWrapper;
import bridge.ValueSetUtils;

import com.bumptech.glide.c_2;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import bridge.BridgeValueReader;

import report.AdReportHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

/**
 * Subclasses supply only loadSlot. Every other method routes through the shared callback field, so
 * callback must be set, by a constructor or by a load request, before any notification has an
 * effect.
 */
public abstract class MediationBridgeAdapter extends AdBridgeBase implements Bridge {
    /**
     * Receives every outgoing message. Each sender copies it into a local once and tests that copy
     * for null, so a sender uses one consistent value.
     */
    public Function callback;
    /**
     * Holds a PrivacySettings after mode 1 construction or a load request, but the source
     * adapter after mode 2 construction, so readers cannot assume one type.
     */
    public Object slotValues;
    // 0: plain adapter, 1: built from slot values, 2: wraps another adapter
    public final int mode;

    /**
     * Mode 0 leaves callback and slotValues null. Such an instance can only send messages after
     * applyFunction receives code 8241.
     */
    public MediationBridgeAdapter() {
        super();
        this.mode = 0;
    }

    /**
     * Asks the callback for a value with method code 8127 and result type Object.class, and wraps
     * the reply in a FunctionWrapper. With no callback it returns null without building a request.
     */
    public Function wrapResult() {
        final Function function = this.callback;
        if (function == null) {
            return null;
        } else {
            final SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8127, params, -99999987, -99999985, Object.class);
            return FunctionWrapper.wrap(function.apply(params));
        }
    }


    @Override
    public Object applyFunction(int id, SparseArray args, Class type) {
        // Only code 8241 is handled. Any other id falls out of the switch and returns null without
        // touching state.
        switch (id) {
            case 8241:
                // Context comes from key 8009 and the raw slot from key 8424, both read with a
                // null default. A missing entry therefore gives a null context or a skipped slot
                // block rather than an exception here.
                Context context = (Context) BridgeValueReader.read(args.get(8009), Context.class, null);
                SparseArray slotParams = ValueSetUtils.toSparseArray(
                        BridgeValueReader.read(args.get(8424), Object.class, null));
                // The set is created even when slotParams is null, so a load request always
                // replaces slotValues; only the block below is skipped.
                PrivacySettings mediationAdSlotValueSet = new PrivacySettings(2);
                if (slotParams != null) {
                    mediationAdSlotValueSet.cache = slotParams;
                    // the settings sit either in a nested group (8090) or directly on the slot
                    SparseArray groupParams = ValueSetUtils.toSparseArray(
                            BridgeValueReader.read(slotParams.get(8090), Object.class, null));
                    SparseArray settingParams;
                    // Example: a slot holding 8090 → {8089 → S} gives settings S, and a slot
                    // without 8090 but with 8089 → S gives the same S. If 8090 is present but
                    // lacks 8089, settings stay null and the slot's own 8089 is never consulted.
                    // In every case extras come from key 8443 of the settings.
                    if (groupParams != null) {
                        settingParams = ValueSetUtils.toSparseArray(
                                BridgeValueReader.read(groupParams.get(8089), Object.class, null));
                        mediationAdSlotValueSet.config = settingParams;
                        if (settingParams != null) {
                            mediationAdSlotValueSet.extraConfig = ValueSetUtils.toSparseArray(
                                    BridgeValueReader.read(settingParams.get(8443), Object.class, null));
                        }
                    } else {
                        settingParams = ValueSetUtils.toSparseArray(
                                BridgeValueReader.read(slotParams.get(8089), Object.class, null));
                        mediationAdSlotValueSet.config = settingParams;
                        if (settingParams != null) {
                            mediationAdSlotValueSet.extraConfig = ValueSetUtils.toSparseArray(
                                    BridgeValueReader.read(settingParams.get(8443), Object.class, null));
                        }
                    }
                    // Every read below goes through these locals with a null check and falls back
                    // to a literal default, so an absent settings or extras array never throws.
                    SparseArray baseParams = mediationAdSlotValueSet.config;
                    SparseArray extraParams = mediationAdSlotValueSet.extraConfig;
                    // Each following call pairs a fixed label with a value from the set or its
                    // arrays. The value printed is decided by the expression after the label, so
                    // check the expression, not the label text, when changing a line.
                    c_2.A("---------  sdk PrivacySettings start ----");

                    c_2.A("getAdLoaderCallback："+(mediationAdSlotValueSet.hasCache()?(Object) BridgeValueReader.read(slotParams.get(8011), Object.class, null):null));
                    c_2.A("getADNId："+mediationAdSlotValueSet.getCacheString());
                    StringBuilder ritIdLine = new StringBuilder("getRitId：");
                    // appendField takes a value, the next label and the builder from the previous
                    // step, and its returned builder is passed on. One c_2.A call therefore
                    // receives several labelled fields in order.
                    StringBuilder userIdLine = AdReportHelper.appendField(mediationAdSlotValueSet.hasCache()?(String) BridgeValueReader.read(slotParams.get(4), String.class, null):null,
                            "getUserId：", ritIdLine);
                    c_2.A(AdReportHelper.appendField(baseParams != null?(String) BridgeValueReader.read(baseParams.get(15), String.class, null):"",
                            "getAdCount：", userIdLine).append(mediationAdSlotValueSet.getConfigCode()).toString());
                    c_2.A("getWidth："+mediationAdSlotValueSet.getConfigLevel());
                    c_2.A("getHeight："+mediationAdSlotValueSet.getPolicyVersion());
                    c_2.A("getExpressWidth："+mediationAdSlotValueSet.getScale());
                    c_2.A("getExpressHeight："+(baseParams != null?
                            ((Float) BridgeValueReader.read(baseParams.get(9), Float.class, 0.0f)) :
                            0.0f));
                    c_2.A("isMuted："+mediationAdSlotValueSet.isExtrasLimited());
                    c_2.A("isSplashShakeButton："+(extraParams != null?
                            ((Boolean) BridgeValueReader.read(extraParams.get(8445), Boolean.class, Boolean.FALSE)) :
                            false));
                    c_2.A("isSplashPreLoad："+(extraParams != null?
                            ((Boolean) BridgeValueReader.read(extraParams.get(8446), Boolean.class, Boolean.FALSE)) :
                            false));
                    // Defaults differ by path. With no extras the printed value is 1.0f, but with
                    // extras present and key 8447 missing, the reader default 0.0f is printed.
                    c_2.A("getVolume："+(extraParams != null?
                            ((Float) BridgeValueReader.read(extraParams.get(8447), Float.class, 0.0f)) :
                            1.0f));
                    c_2.A("isUseSurfaceView："+(extraParams != null?
                            ((Boolean) BridgeValueReader.read(extraParams.get(8448), Boolean.class, Boolean.FALSE)) :
                            false));
                    c_2.A("getExtraObject："+mediationAdSlotValueSet.getExtraMap());
                    c_2.A("isBidNotify："+(extraParams != null?
                            ((Boolean) BridgeValueReader.read(extraParams.get(8450), Boolean.class, Boolean.FALSE)) :
                            false));
                    StringBuilder scenarioIdLine = new StringBuilder("getScenarioId：");
                    StringBuilder rewardNameLine = AdReportHelper.appendField(extraParams != null?
                            (String) BridgeValueReader.read(extraParams.get(8451), String.class, null):"",
                            "getRewardName：", scenarioIdLine);
                    // Reading mediationAdSlotValueSet.extraConfig directly gives the same array as
                    // extraParams, since extras is not reassigned after extraParams is taken.
                    StringBuilder rewardAmountLine = AdReportHelper.appendField(mediationAdSlotValueSet.extraConfig != null?
                            (String) BridgeValueReader.read(mediationAdSlotValueSet.extraConfig.get(8452), String.class, null):"",
                            "getRewardAmount：", rewardNameLine);
                    c_2.A(rewardAmountLine.append(mediationAdSlotValueSet.extraConfig != null?
                            ((Integer) BridgeValueReader.read(mediationAdSlotValueSet.extraConfig.get(8453), Integer.class, 0)) :
                            0).toString());
                    c_2.A("isAllowShowCloseBtn："+(extraParams != null?
                            ((Boolean) BridgeValueReader.read(extraParams.get(8454), Boolean.class, Boolean.FALSE)) :
                            false));
                    c_2.A("isExpress："+mediationAdSlotValueSet.isCacheEnabled());
                    c_2.A("getOrientation："+mediationAdSlotValueSet.getMaxRetries());
                    StringBuilder contentUrlLine = new StringBuilder("getContentUrl：");
                    StringBuilder devicesLine = AdReportHelper.appendField(mediationAdSlotValueSet.hasCache()?(String) BridgeValueReader.read(slotParams.get(8083), String.class, null):"",
                            "getDevices：", contentUrlLine);
                    c_2.A(AdReportHelper.appendField(mediationAdSlotValueSet.hasCache()?(String) BridgeValueReader.read(slotParams.get(8084), String.class, null):"",
                            "getOriginType：", devicesLine).append(mediationAdSlotValueSet.hasCache()?
                            ((Integer) BridgeValueReader.read(slotParams.get(8085), Integer.class, 0)) :
                            0).toString());
                    c_2.A("getAdSubType："+(mediationAdSlotValueSet.hasCache()?
                            ((Integer) BridgeValueReader.read(slotParams.get(8094), Integer.class, 0)) :
                            0));
                    // Each extra-map lookup fetches getExtraMap again and keeps the value only if
                    // it has the expected type. A wrong-typed entry prints "", 0 or false instead
                    // of failing a cast; the untyped lookups further down print whatever object is
                    // stored, or null.
                    Map logMap = mediationAdSlotValueSet.getExtraMap();
                    Object logValue = logMap != null ? logMap.get("key_baidu_appsid") : null;
                    c_2.A("getBaiduAppSid："+(logValue instanceof String ? (String) logValue : ""));
                    logMap = mediationAdSlotValueSet.getExtraMap();
                    logValue = logMap != null ? logMap.get("key_baidu_down_app_config_policy") : null;
                    c_2.A("getBaiduDownloadAppConfirmPolicy："+(logValue instanceof Integer ? (Integer) logValue : 0));
                    logMap = mediationAdSlotValueSet.getExtraMap();
                    logValue = logMap != null ? logMap.get("key_baidu_use_reward_countdown") : null;
                    c_2.A("getBaiduUseRewardCountdown："+(logValue instanceof Boolean ? (Boolean) logValue : false));
                    logMap = mediationAdSlotValueSet.getExtraMap();
                    logValue = logMap != null ? logMap.get("key_baidu_show_dialog_on_skip") : null;
                    c_2.A("getBaiduShowDialogOnSkip："+(logValue instanceof Boolean ? (Boolean) logValue : false));
                    logMap = mediationAdSlotValueSet.getExtraMap();
                    logValue = logMap != null ? logMap.get("key_baidu_cache_video_only_wifi") : null;
                    c_2.A("getBaiduCacheVideoOnlyWifi："+(logValue instanceof Boolean ? (Boolean) logValue : false));

                    logMap = mediationAdSlotValueSet.getExtraMap();
                    c_2.A("getBaiduRequestParameters："+(logMap != null?
                            logMap.get("key_baidu_request_parameters"):
                            null));
                    logMap = mediationAdSlotValueSet.getExtraMap();
                    c_2.A("getBaiduNativeSmartOptStyleParams："+(logMap != null?
                            logMap.get("key_baidu_native_smart_opt_style_params"):
                            null));
                    logMap = mediationAdSlotValueSet.getExtraMap();
                    logValue = logMap != null ? logMap.get("key_gdt_min_video_duration") : null;
                    c_2.A("getGdtMinVideoDuration："+(logValue instanceof Integer ? (Integer) logValue : 0));
                    logMap = mediationAdSlotValueSet.getExtraMap();
                    logValue = logMap != null ? logMap.get("key_gdt_max_video_duration") : null;
                    c_2.A("getGdtMaxVideoDuration："+(logValue instanceof Integer ? (Integer) logValue : 0));
                    logMap = mediationAdSlotValueSet.getExtraMap();
                    c_2.A("getGdtVideoOption："+(logMap != null?
                            logMap.get("key_gdt_video_option"):
                            null));
                    logMap = mediationAdSlotValueSet.getExtraMap();
                    c_2.A("getGdtDownAPPConfirmPolicy："+(logMap != null?
                            logMap.get("key_gdt_down_app_config_policy"):
                            null));
                    logMap = mediationAdSlotValueSet.getExtraMap();
                    c_2.A("getGdtNativeLogoParams："+(logMap != null?
                            logMap.get("key_gdt_native_logo_params"):
                            null));
                    // Prints 3000 both when settings are absent and when key 17 is missing from
                    // them.
                    c_2.A("getAdLoadTimeOut："+(baseParams != null?
                            (Integer) BridgeValueReader.read(baseParams.get(17), Integer.class, 3000) :
                            3000));
                    c_2.A("getShakeViewWidth："+(extraParams != null?
                            (Float) BridgeValueReader.read(extraParams.get(8455), Float.class, 0.0f) :
                            0.0f));
                    c_2.A("getShakeViewHeight："+(extraParams != null?
                            (Float) BridgeValueReader.read(extraParams.get(8456), Float.class, 0.0f) :
                            0.0f));
                    c_2.A("getAdloadSeq："+(mediationAdSlotValueSet.hasCache()?
                            (Integer) BridgeValueReader.read(slotParams.get(20), Integer.class,0) :
                            0));
                    c_2.A("getAdUnitId："+(null));
                    c_2.A("isSupportDeepLink："+(mediationAdSlotValueSet.hasCache()?
                            (Boolean) BridgeValueReader.read(slotParams.get(11), Boolean.class,false) :
                            false));
                    // Without a cache an empty HashMap is printed instead of null.
                    c_2.A("getParams："+(mediationAdSlotValueSet.hasCache()?
                            (Map) BridgeValueReader.read(slotParams.get(8044), Map.class, null):
                            new HashMap()));
                    c_2.A("---------  初始化adn sdk PrivacySettings end ----");
                }
                // Stored even when the slot was missing, replacing any set left by an earlier load
                // request.
                this.slotValues = mediationAdSlotValueSet;
                // All later messages go to the object under the slot's key 8011, wrapped. A
                // repeated load request overwrites the previous callback with the new one.
                this.callback = FunctionWrapper.wrap(mediationAdSlotValueSet.hasCache() ? (Object) BridgeValueReader.read(mediationAdSlotValueSet.cache.get(8011), Object.class, null) : null);
                Map extraMap = mediationAdSlotValueSet.getExtraMap();
                // Only a String entry exactly equal to "true" selects bidding. A missing key, a
                // Boolean true or any other text leads to loadSlot.
                String biddingToken = extraMap != null && extraMap.get("bidding_token") instanceof String ? (String)extraMap.get("bidding_token") : "";
                if (!TextUtils.equals(biddingToken, "true")) {
                    // loadSlot runs after slotValues and callback are assigned, so subclass code
                    // can send notifications from inside it.
                    this.loadSlot(mediationAdSlotValueSet, context);
                    break;
                } else if (this.callback != null) {
                    // bidding: hand this adapter back to the callback instead of loading
                    SparseArray bidParams = new SparseArray();
                    // The header keys are written by hand here: method code 8138, a null result
                    // type, and this adapter under key 8043. When bidding is selected but callback
                    // is null, neither branch runs, so nothing is loaded or sent.
                    bidParams.put(-99999987, 8138);
                    bidParams.put(-99999985, null);
                    bidParams.put(8043, this);
                    this.callback.apply(bidParams);
                    break;
                }
        }


        return null;
    }


    /**
     * Queries the callback with code 8110 and expects a Boolean. A missing callback or a null
     * reply gives false, while a reply of another type fails the cast with a ClassCastException.
     */
    public boolean isAvailable() {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8110, params, -99999987, -99999985, Boolean.class);
            Boolean result = (Boolean)function.apply(params);
            if (result != null) {
                return result;
            }
        }

        return false;
    }


    /** The host bridge that dynamic-adapter checks query: the callback itself. */
    public Function getBridge() {
        return callback;
    }

    /** Dynamic loading needs a host that answers queries, so an adapter without a callback can't. */
    public boolean supportsDynamic() {
        return callback != null;
    }

    /**
     * Works like isAvailable but sends code 8160, with the same false result for a missing
     * callback or a null reply.
     */
    public boolean isReady() {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8160, params, -99999987, -99999985, Boolean.class);
            Boolean result = (Boolean)function.apply(params);
            if (result != null) {
                return result;
            }
        }

        return false;
    }

    /**
     * Mode 1 injects the callback and slot set directly, so notifications work without a load
     * request. No message is sent during construction.
     */
    public MediationBridgeAdapter(PrivacySettings slotValues, Function callback) {
        super();
        this.mode = 1;
        this.callback = callback;
        this.slotValues = slotValues;
    }

    /**
     * Mode 2 stores the source adapter in slotValues and at once sends code 8128 with this adapter
     * under key 8035.
     */
    public MediationBridgeAdapter(MediationBridgeAdapter source, Function function) {

        super();
        this.mode = 2;
        this.slotValues = source;
        this.callback = function;
        SparseArray params = new SparseArray();
        AdReportHelper.putMethod(8128, params, -99999987, -99999985, Void.class);
        params.put(8035, this);
        // function must be non-null. Because this runs inside a superclass constructor, the
        // receiver sees this adapter before any subclass field initializers have run.
        function.apply(params);
    }

    @Override
    public final SparseArray get() {
        // Only mode 1 consults values(); modes 0 and 2 return null directly.
        switch (this.mode) {
            case 0:
                return null;
            case 1:
                ValueSet valueSet = this.values();
                return valueSet != null ? valueSet.sparseArray() : null;
            default:
                return null;
        }
    }

    @Override
    public ValueSet values() {
        switch (this.mode) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object call(int id, ValueSet valueSet, Class type) {
        // Converts the ValueSet and delegates to applyFunction, discarding its result, so a call
        // through the Bridge interface always returns null.
        SparseArray args = ValueSetUtils.toSparseArray(valueSet);
        this.applyFunction(id, args, type);
        return null;
    }

    /**
     * Called for a non-bidding load with the freshly built set and the context read from key 8009,
     * which may be null.
     */
    public abstract void loadSlot(PrivacySettings slotValueSet, Context context);
    public void sendEvent(SparseArray params) {
        Function function = this.callback;
        if (function != null) {
            // putMethod is applied to the caller's own array, not a copy, so the method code 8140
            // travels with the caller's payload, and a reused array still holds that header
            // afterwards.
            AdReportHelper.putMethod(8140, params, -99999987, -99999985, Void.class);
            function.apply(params);
        }
    }

    public void notifyCacheCallback(Function cacheCallback) {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8112, params, -99999987, -99999985, Void.class);
            // A FunctionWrapper is unwrapped to its value so the receiver gets the underlying
            // object. Code 80002 and a fixed message are attached under keys 8014 and 8015 on
            // every call.
            params.put(8303, cacheCallback instanceof FunctionWrapper ? ((FunctionWrapper)cacheCallback).value : cacheCallback);
            AdReportHelper.putCodeAndMessage(80002, params, 8014, 8015, "没有cache回调");
            function.apply(params);
        }
    }


    public void notifyShow() {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            // Code 8130 with no payload. notifyClose and onSkip follow the same shape with codes
            // 8113 and 8118.
            AdReportHelper.putMethod(8130, params, -99999987, -99999985, Void.class);
            function.apply(params);
        }

    }


    public void notifyClose() {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8113, params, -99999987, -99999985, Void.class);
            function.apply(params);
        }

    }


    public void onSkip() {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8118, params, -99999987, -99999985, Void.class);
            function.apply(params);
        }

    }


    public void notifyError(int code, String message) {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8117, params, -99999987, -99999985, Void.class);
            // notifyError and onError carry the same code and message under keys 8014 and 8015.
            // They differ only in method code, 8117 versus 8108.
            AdReportHelper.putCodeAndMessage(code, params, 8014, 8015, message);
            function.apply(params);
        }

    }


    public void onError(int code, String message) {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8108, params, -99999987, -99999985, Void.class);
            AdReportHelper.putCodeAndMessage(code, params, 8014, 8015, message);
            function.apply(params);
        }

    }


    public void onComplete() {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            // Code 8145 with no payload.
            AdReportHelper.putMethod(8145, params, -99999987, -99999985, Void.class);
            function.apply(params);
        }

    }


    public void onClickPosition(float x, float y) {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8133, params, -99999987, -99999985, Void.class);
            // The coordinates are autoboxed to Float under keys 8040 and 8041.
            params.put(8040, x);
            params.put(8041, y);
            function.apply(params);
        }

    }


    public void notifyList(ArrayList items) {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            // The header is written directly with code 8107 and Object.class instead of through
            // putMethod.
            params.put(-99999987, 8107);
            params.put(-99999985, Object.class);
            ArrayList unwrapped = new ArrayList();
            // items must be non-null whenever a callback is set, because iterating a null list
            // throws a NullPointerException. With no callback the list is never touched.
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                // Each FunctionWrapper is replaced by its value and other elements pass unchanged,
                // keeping the original order.
                unwrapped.add(item instanceof FunctionWrapper ? ((FunctionWrapper)item).value : item);
            }

            params.put(8303, unwrapped);
            function.apply(params);
        }

    }


    /**
     * Sends target the same code 8128 message the mode 2 constructor sends, with the unwrapped
     * source under key 8035. target must be non-null and is called even when this adapter has no
     * callback.
     */
    public void bindCallbacks(Function source, Function target) {
        SparseArray params = new SparseArray();
        AdReportHelper.putMethod(8128, params, -99999987, -99999985, Void.class);
        params.put(8035, source instanceof FunctionWrapper ? ((FunctionWrapper)source).value : source);
        target.apply(params);
        if (this.callback != null) {
            ArrayList list = new ArrayList();
            list.add(target instanceof FunctionWrapper ? ((FunctionWrapper)target).value : target);
            // Only with a callback is the unwrapped target also reported through notifyList as a
            // one-element list.
            this.notifyList(list);
        }

    }


    public void reportPrice(double price) {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8111, params, -99999987, -99999985, Void.class);
            // The price is autoboxed to Double under key 8016 with method code 8111.
            params.put(8016, price);
            function.apply(params);
        }

    }


    public void notifyVerified() {
        Function function = this.callback;
        if (function != null) {
            SparseArray params = new SparseArray();
            AdReportHelper.putMethod(8129, params, -99999987, -99999985, Void.class);
            // Sends code 8129 with the constant true under key 8033; there is no way to report
            // false through this method.
            params.put(8033, true);
            function.apply(params);
        }

    }



}
