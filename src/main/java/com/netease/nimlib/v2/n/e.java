/*
 * Keeps one static set of passthrough listeners and sends each proxy notification to all of them.
 * Callers add listeners with a(listener) and remove them with b(listener). a(proxyNotify) logs the
 * notification, drops null, and passes i.b.a a lambda that calls c, which forwards to the private
 * b loop.
 */
package com.netease.nimlib.v2.n;

import com.netease.nimlib.sdk.v2.passthrough.V2NIMPassthroughListener;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 透传模块通知中心。
 */
public class e {

    /**
     * 监听器集合
     */
    private static final CopyOnWriteArraySet<V2NIMPassthroughListener> a = new CopyOnWriteArraySet<>();

    /**
     * 添加透传模块监听器
     *
     * @param listener 透传模块监听器
     * @return 是否添加成功
     */
    public static boolean a(V2NIMPassthroughListener listener) {
        // Returns false when the same listener is already present, since the set keeps no
        // duplicates.
        return a.add(listener);
    }

    /**
     * 移除透传模块监听器
     *
     * @param listener 透传模块监听器
     * @return 是否移除成功
     */
    public static boolean b(V2NIMPassthroughListener listener) {
        return a.remove(listener);
    }

    /**
     * 触发透传通知
     *
     * @param proxyNotify 透传通知
     */
    public static void c(V2NIMProxyNotify proxyNotify) {
        b(proxyNotify);
    }

    /**
     * 抛出透传通知
     *
     * @param proxyNotify 代理通知
     */
    public static void a(V2NIMProxyNotify proxyNotify) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMPassthroughNotificationCenter", "onProxyNotify, proxyNotify: " + proxyNotify);
        if (proxyNotify == null) {
            return;
        }
        com.netease.nimlib.i.b.a(() -> c(proxyNotify));
    }

    /**
     * 透传通知出发器
     *
     * @param proxyNotify 透传通知
     */
    private static void b(V2NIMProxyNotify proxyNotify) {
        // Iterating a CopyOnWriteArraySet walks a snapshot, so a listener added or removed during
        // a callback counts only from the next notification.
        for (V2NIMPassthroughListener listener : a) {
            listener.onProxyNotify(proxyNotify);
        }
    }

}
