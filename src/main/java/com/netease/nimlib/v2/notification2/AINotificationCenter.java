/*
 * Fans AI model call results out to V2NIMAIListener instances kept in one static, process-wide
 * set. The notify methods loop over every listener synchronously on the caller's thread. The post
 * methods instead log the result and hand a task to CallbackExecutor rather than looping
 * themselves. Unlike the conversation centers, posting here checks no SDK state and performs no
 * null check on the result.
 */
package com.netease.nimlib.v2.notification2;

import com.netease.nimlib.executor.CallbackExecutor;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.log.core.base.CoreLog;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelStreamCallResult;
import com.netease.yunxin.kit.chatkit.ui.view.media.SuccessCallbackAdapter;

import java.util.concurrent.CopyOnWriteArraySet;

public class AINotificationCenter {

    /**
     * A copy-on-write set lets listeners be added or removed while a dispatch loop is iterating,
     * because each loop walks a snapshot. Adding the same listener twice registers it only once;
     * add returns false in that case, and remove returns false for a listener that was never
     * added.
     */
    private static final CopyOnWriteArraySet<V2NIMAIListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMAIListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMAIListener listener) {
        return listeners.remove(listener);
    }

    public static void notifyAIModelCall(V2NIMAIModelCallResult result) {
        dispatchAIModelCall(result);
    }

    public static void notifyAIModelStreamCall(V2NIMAIModelStreamCallResult result) {
        dispatchAIModelStreamCall(result);
    }

    public static void postAIModelCall(V2NIMAIModelCallResult result) {
        CoreLog.info("V2NIMAINotificationCenter", "onProxyAIModelCall, result: " + result);
        CallbackExecutor.post(new SuccessCallbackAdapter(9, result));
    }

    private static void dispatchAIModelCall(V2NIMAIModelCallResult result) {
        for (V2NIMAIListener listener : listeners) {
            listener.onProxyAIModelCall(result);
        }
    }

    public static void postAIModelStreamCall(V2NIMAIModelStreamCallResult result) {
        // The stream variant logs through NimLog.log, while the non-stream variant uses
        // CoreLog.info.
        NimLog.log("V2NIMAINotificationCenter", "onProxyAIModelStreamCall, result: " + result);
        CallbackExecutor.post(new SuccessCallbackAdapter(8, result));
    }

    private static void dispatchAIModelStreamCall(V2NIMAIModelStreamCallResult result) {
        for (V2NIMAIListener listener : listeners) {
            listener.onProxyAIModelStreamCall(result);
        }
    }
}
