/*
 * Passes user status changes to every registered subscribe listener. a(list) logs the list, drops
 * null or empty input, and passes i.b.a a lambda that calls c. c forwards to the private b loop,
 * and registration goes through a(listener) and b(listener).
 */
package com.netease.nimlib.v2.n;

import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener;
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 订阅通知中心，用于将订阅相关的通知派发给V2NIMSubscribeListener的实现对象。
 *
 */
public class g_2 {

    private static final CopyOnWriteArraySet<V2NIMSubscribeListener> a = new CopyOnWriteArraySet<>();

    /**
     * 注册事件
     */
    public static boolean a(V2NIMSubscribeListener listener) {
        return a.add(listener);
    }

    /**
     * 反注册事件
     *
     * @param listener 状态订阅接口回调
     * @return 返回 {@code true} 表示移除成功，否则表示移除失败
     */
    public static boolean b(V2NIMSubscribeListener listener) {
        return a.remove(listener);
    }

    /**
     * Takes a raw List and gives it to listeners as it is, with no emptiness check of its own;
     * only a(list) filters.
     */
    public static void c(List userStatusList) {
        b(userStatusList);
    }

    public static void a(final List<V2NIMUserStatus> userStatusInfoList) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMSubscriptionNotificationCenter", "onUserStatusChanged, userStatusList: " + userStatusInfoList);
        if (userStatusInfoList == null || userStatusInfoList.isEmpty()) {
            return;
        }
        com.netease.nimlib.i.b.a(() -> c(userStatusInfoList));
    }

    private static void b(List userStatusList) {
        for (V2NIMSubscribeListener listener : a) {
            listener.onUserStatusChanged(userStatusList);
        }
    }
}
