/*
 * Keeps the registered setting listeners in one static set and passes them three kinds of setting
 * change: the team message mute mode, the peer-to-peer message mute mode and the
 * push-mobile-on-desktop-online flag. Each public a overload logs and passes i.b.a a lambda. Those
 * lambdas call the public d or e wrappers, or call the private b(boolean) directly, and each
 * private b overload loops over the set.
 */
package com.netease.nimlib.v2.n;

import com.netease.nimlib.sdk.v2.setting.V2NIMSettingListener;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

import java.util.concurrent.CopyOnWriteArraySet;

public class f {

    /**
     * Every overload shares this set; CopyOnWriteArraySet lets registration happen while a
     * dispatch loop goes through its own snapshot.
     */
    private static final CopyOnWriteArraySet<V2NIMSettingListener> a = new CopyOnWriteArraySet<>();

    /**
     * 注册事件
     */
    public static boolean a(V2NIMSettingListener listener) {
        // Returns false if this listener is already registered, so registering twice still gives
        // one callback per change.
        return a.add(listener);
    }

    public static boolean b(V2NIMSettingListener listener) {
        return a.remove(listener);
    }

    public static void d(String teamId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode teamMuteMode) {
        b(teamId, teamType, teamMuteMode);
    }

    public static void e(String accountId, V2NIMP2PMessageMuteMode p2pMuteMode) {
        b(accountId, p2pMuteMode);
    }

    public static void a(String teamId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode teamMuteMode) {
        // Nothing here is null-checked, unlike the passthrough and subscription centers, so every
        // argument, including a null team id, reaches listeners unchanged.
        com.netease.nimlib.log.c.b.a_2.d("V2NIMSettingNotificationCenter", "onTeamMessageMuteModeChanged");
        com.netease.nimlib.i.b.a(() -> d(teamId, teamType, teamMuteMode));
    }

    private static void b(String teamId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode teamMuteMode) {
        for (V2NIMSettingListener e : a) {
            e.onTeamMessageMuteModeChanged(teamId, teamType, teamMuteMode);
        }
    }

    public static void a(String accountId, V2NIMP2PMessageMuteMode p2pMuteMode) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMSettingNotificationCenter", "onP2PMessageMuteModeChanged");
        com.netease.nimlib.i.b.a(() -> e(accountId, p2pMuteMode));
    }

    private static void b(String accountId, V2NIMP2PMessageMuteMode p2pMuteMode) {
        for (V2NIMSettingListener e : a) {
            e.onP2PMessageMuteModeChanged(accountId, p2pMuteMode);
        }
    }

    public static void a(final boolean need) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMSettingNotificationCenter", "onPushMobileOnDesktopOnlineChanged,need = " + need);
        com.netease.nimlib.i.b.a(() -> b(need));
    }

    private static void b(boolean need) {
        for (V2NIMSettingListener e : a) {
            e.onPushMobileOnDesktopOnline(need);
        }
    }
}
