/*
 * Passes team events to every registered team listener: sync start, finish and failure; team
 * creation, joining, update, dismissal and leaving; member joins, leaves, kicks and info updates;
 * and join-action info. Each public a, b, c or d overload checks its argument, logs, and passes
 * i.b.a a lambda that calls the matching private loop. That loop calls one V2NIMTeamListener
 * callback on each listener in the shared set. A second group of public methods, g through s plus
 * h(error), calls the same private loops directly, with no checks or logging.
 */
package com.netease.nimlib.v2.n;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamListener;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 群通知中心
 *
 */
public class h_2 {

    /**
     * 群监听者
     */
    private static final CopyOnWriteArraySet<V2NIMTeamListener> a = new CopyOnWriteArraySet<>();

    /**
     * 添加群组监听
     *
     * @param listener 群监听
     * @return 添加结果
     */
    public static boolean a(V2NIMTeamListener listener) {
        // Returns false for a listener already in the set, so registering it twice never doubles
        // its callbacks.
        return a.add(listener);
    }

    /**
     * 去除群监听
     *
     * @param listener 群监听
     * @return 移除结果
     */
    public static boolean b(V2NIMTeamListener listener) {
        return a.remove(listener);
    }

    /**
     * These wrappers skip the checks and logging of the a, b, c and d entry points and run the
     * loop inside the caller's own call, without i.b.a. For example, g(members) calls f(members),
     * which fires onTeamMemberJoined, and even an empty list reaches listeners.
     */
    public static void g(List members) {
        f(members);
    }

    public static void i(List members) {
        e(members);
    }

    /**
     * f is overloaded: f(team) fires onTeamJoined and f(members) fires onTeamMemberJoined, and the
     * argument's static type picks which loop runs.
     */
    public static void j(V2NIMTeam team) {
        f(team);
    }

    public static void k(V2NIMTeam team) {
        h(team);
    }

    public static void l(List members) {
        d(members);
    }

    public static void m(V2NIMTeamJoinActionInfo joinActionInfo) {
        b(joinActionInfo);
    }

    public static void n(String operateAccountId, List members) {
        b(operateAccountId, members);
    }

    /**
     * Reaches onTeamInfoUpdated through e(team), not through the member-leave loop e(members).
     */
    public static void o(V2NIMTeam teamInfo) {
        e(teamInfo);
    }

    /**
     * p maps to the private d(), which fires onSyncStarted, and q maps to c(), which fires
     * onSyncFinished; the private names do not match the public ones.
     */
    public static void p() {
        d();
    }

    public static void q() {
        c();
    }

    public static void r(V2NIMTeam team) {
        g(team);
    }

    public static void s(V2NIMTeam team, boolean isKicked) {
        b(team, isKicked);
    }

    /**
     * Works like the other wrappers even though its parameter is final: the error goes straight to
     * onSyncFailed, null included.
     */
    public static void h(final V2NIMError error) {
        b(error);
    }

    /**
     * There is nothing to check, so every call is logged and passed to i.b.a, whose lambda runs
     * d() and so fires onSyncStarted.
     */
    public static void a() {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onSyncStarted");
        com.netease.nimlib.i.b.a(() -> d());
    }

    /**
     * The lambda runs c(), not d(); swapping them would report the finish as a start.
     */
    public static void b() {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onSyncFinished");
        com.netease.nimlib.i.b.a(() -> c());
    }

    private static void g(V2NIMTeam team) {
        for (V2NIMTeamListener l : a) {
            l.onTeamDismissed(team);
        }
    }

    private static void h(V2NIMTeam team) {
        for (V2NIMTeamListener l : a) {
            l.onTeamCreated(team);
        }
    }

    /**
     * A null team is logged and dropped, so listeners never get null from this path. The end line
     * is written right after the hand-off to i.b.a, not after the loop.
     */
    public static void c(final V2NIMTeam team) {
        if (team == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMTeamNotificationCenter", "onTeamJoined, teams is null");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamJoined start,team: " + team);
        com.netease.nimlib.i.b.a(() -> f(team));
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamJoined end");
    }

    public static void d(final V2NIMTeam team) {
        if (team == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMTeamNotificationCenter", "onTeamInfoUpdated, teams is null");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamInfoUpdated start, team: " + team);
        com.netease.nimlib.i.b.a(() -> e(team));
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamInfoUpdated end");
    }

    private static void e(List members) {
        for (V2NIMTeamListener l : a) {
            l.onTeamMemberLeft(members);
        }
    }

    private static void f(List members) {
        for (V2NIMTeamListener l : a) {
            l.onTeamMemberJoined(members);
        }
    }

    /**
     * Forwards the error without a null check, so a null error still reaches onSyncFailed.
     */
    public static void a(final V2NIMError error) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onSyncFailed, error: " + error);
        com.netease.nimlib.i.b.a(() -> b(error));
    }

    private static void b(V2NIMError error) {
        for (V2NIMTeamListener l : a) {
            l.onSyncFailed(error);
        }
    }

    public static void a(final V2NIMTeam team) {
        if (team == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMTeamNotificationCenter", "onTeamCreated, teams is null");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamCreated start, team: " + team);
        com.netease.nimlib.i.b.a(() -> h(team));
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamCreated end");
    }

    /**
     * Unlike the other team events, the start line here leaves out the team itself.
     */
    public static void b(final V2NIMTeam team) {
        if (team == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMTeamNotificationCenter", "onTeamDismissed, teams is null");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamDismissed start");
        com.netease.nimlib.i.b.a(() -> g(team));
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamDismissed end");
    }

    /**
     * When o.f.c(members) is true, the call stops after one log line. Otherwise it logs the count
     * and each member, and here the end line comes before the hand-off because all logging
     * finishes first.
     */
    public static void c(final List<V2NIMTeamMember> members) {
        if (com.netease.nimlib.o.f.c(members)) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMTeamNotificationCenter", "onTeamMemberInfoUpdated, members is empty");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberInfoUpdated start");
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberInfoUpdated, members.size: " + members.size());
        for (V2NIMTeamMember member : members) {
            com.netease.nimlib.log.c.b.a_2.c("V2NIMTeamNotificationCenter", "onTeamMemberInfoUpdated, member = " + member);
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberInfoUpdated end");
        com.netease.nimlib.i.b.a(() -> d(members));
    }

    private static void d(List members) {
        for (V2NIMTeamListener l : a) {
            l.onTeamMemberInfoUpdated(members);
        }
    }

    /**
     * isKicked is captured in the lambda together with team and passed unchanged to onTeamLeft, so
     * one callback carries both values of the flag.
     */
    public static void a(V2NIMTeam team, boolean isKicked) {
        if (team == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMTeamNotificationCenter", "onTeamLeft, team is null");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamLeft, team: " + team + ", isKicked: " + isKicked);
        com.netease.nimlib.i.b.a(() -> b(team, isKicked));
    }

    private static void b(V2NIMTeam team, boolean isKicked) {
        for (V2NIMTeamListener l : a) {
            l.onTeamLeft(team, isKicked);
        }
    }

    /**
     * This private overload is reached from both a(operateAccountId, members) and n. The operator
     * id is passed on without a check, so it may be null.
     */
    private static void b(String operateAccountId, List memberList) {
        for (V2NIMTeamListener l : a) {
            l.onTeamMemberKicked(operateAccountId, memberList);
        }
    }

    /**
     * Example: a list of three members gives one count line ending in 3, then three per-member
     * lines, then a lambda that passes the same list object to onTeamMemberJoined.
     */
    public static void a(final List<V2NIMTeamMember> members) {
        if (com.netease.nimlib.o.f.c(members)) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMTeamNotificationCenter", "onTeamMemberJoined, members is empty");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberJoined start");
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberJoined, members.size: " + members.size());
        for (V2NIMTeamMember member : members) {
            com.netease.nimlib.log.c.b.a_2.c("V2NIMTeamNotificationCenter", "onTeamMemberJoined, member = " + member);
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberJoined end");
        com.netease.nimlib.i.b.a(() -> f(members));
    }

    /**
     * Delivers the list to e(members) and so to onTeamMemberLeft; listeners get the same list
     * reference, which is not copied here.
     */
    public static void b(final List<V2NIMTeamMember> members) {
        if (com.netease.nimlib.o.f.c(members)) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMTeamNotificationCenter", "onTeamMemberLeave, members is empty");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberLeave start");
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberLeave, members.size: " + members.size());
        for (V2NIMTeamMember member : members) {
            com.netease.nimlib.log.c.b.a_2.c("V2NIMTeamNotificationCenter", "onTeamMemberLeave, member = " + member);
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberLeave end");
        com.netease.nimlib.i.b.a(() -> e(members));
    }

    /**
     * The operator id is logged but never checked; only the member list decides whether the event
     * is dropped.
     */
    public static void a(final String operateAccountId, final List<V2NIMTeamMember> members) {
        if (com.netease.nimlib.o.f.c(members)) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMTeamNotificationCenter", "onTeamMemberKicked, members is empty");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberKicked start");
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberKicked, operateAccountId: " + operateAccountId + " members.size: " + members.size());
        for (V2NIMTeamMember member : members) {
            com.netease.nimlib.log.c.b.a_2.c("V2NIMTeamNotificationCenter", "onTeamMemberKicked, member = " + member);
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onTeamMemberKicked end");
        com.netease.nimlib.i.b.a(() -> b(operateAccountId, members));
    }

    private static void b(V2NIMTeamJoinActionInfo joinActionInfo) {
        for (V2NIMTeamListener l : a) {
            l.onReceiveTeamJoinActionInfo(joinActionInfo);
        }
    }

    /**
     * These are no-argument loops, so d() and c() cannot clash with the list-taking d(List) and
     * c(List) overloads.
     */
    private static void d() {
        for (V2NIMTeamListener l : a) {
            l.onSyncStarted();
        }
    }

    private static void c() {
        for (V2NIMTeamListener l : a) {
            l.onSyncFinished();
        }
    }

    /**
     * A null joinActionInfo is dropped after a log line; otherwise the object itself, not a copy,
     * goes to onReceiveTeamJoinActionInfo.
     */
    public static void a(final V2NIMTeamJoinActionInfo joinActionInfo) {
        if (joinActionInfo == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMTeamNotificationCenter", "onReceiveTeamJoinActionInfo, joinActionInfo is null");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMTeamNotificationCenter", "onReceiveTeamJoinActionInfo, joinActionInfo: " + joinActionInfo);
        com.netease.nimlib.i.b.a(() -> b(joinActionInfo));
    }

    private static void e(V2NIMTeam team) {
        for (V2NIMTeamListener l : a) {
            l.onTeamInfoUpdated(team);
        }
    }

    /**
     * This loop is shared by c(team), which reaches it through i.b.a, and by j(team), which calls
     * it directly.
     */
    private static void f(V2NIMTeam team) {
        for (V2NIMTeamListener l : a) {
            l.onTeamJoined(team);
        }
    }
}
