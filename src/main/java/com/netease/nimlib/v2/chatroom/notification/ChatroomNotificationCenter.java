/*
 * Keeps per-client registries of chatroom listeners and client listeners, keyed by an integer
 * chatroom client id, and fans events out to them asynchronously. Callers register listeners by
 * id. Each notify method first checks its payload. It then looks up the matching set, and logs and
 * drops the event when no set exists. Otherwise it posts a task that carries the set and payload
 * to a shared Handler. The private dispatch loops do the actual iteration, and public forward
 * methods expose those loops to code that already holds a set.
 */
package com.netease.nimlib.v2.chatroom.notification;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.camera.core.impl.g_2;

import app.logging.LogUtils;

import com.netease.nimlib.c_2;
import com.netease.nimlib.log.b_2;
import com.netease.nimlib.o.f;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClientListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomMemberRole;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import chatroomtask.ChatBannedTask;
import chatroomtask.ChatroomEnteredTask;
import chatroomtask.MemberTask;
import chatroomtask.TagsTask;
import dispatch.IndexedTask;

/**
 * All members are static, so the registries and the handler are shared by every caller in the
 * process and live as long as the class is loaded.
 */
public class ChatroomNotificationCenter {
    /**
     * Created once at class load from c_2.b(). Every notify method posts through it, so listener
     * callbacks run on this handler's thread rather than on the thread that called notify.
     */
    private static Handler mainHandler = com.netease.nimlib.d.b.a_2.a(c_2.b());
    /**
     * Maps a chatroom client id to its room-event listeners (messages, members, tags, bans, info).
     * A set is created lazily by addChatroomListener, and the whole entry is removed only by
     * clearChatroomListeners.
     */
    private static final SparseArray<CopyOnWriteArraySet<V2NIMChatroomListener>> chatroomListeners = new SparseArray<>();
    /**
     * Same layout as chatroomListeners, but holds connection-level listeners that receive entered,
     * exited, kicked and status callbacks.
     */
    private static final SparseArray<CopyOnWriteArraySet<V2NIMChatroomClientListener>> clientListeners = new SparseArray<>();

    /**
     * Creates and stores an empty set the first time an id is seen. It returns false when the same
     * listener is already registered for that id, because the set keeps only one copy.
     */
    public static boolean addChatroomListener(int chatroomClientId, V2NIMChatroomListener v2NIMChatroomListener) {
        SparseArray<CopyOnWriteArraySet<V2NIMChatroomListener>> sparseArray = chatroomListeners;
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = sparseArray.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            copyOnWriteArraySet = new CopyOnWriteArraySet<>();
            sparseArray.put(chatroomClientId, copyOnWriteArraySet);
        }
        return copyOnWriteArraySet.add(v2NIMChatroomListener);
    }

    /**
     * Removes the whole set for the id. Tasks already posted keep a reference to the old set, so
     * they still reach the listeners it held. A later add for the same id starts a fresh,
     * unrelated set.
     */
    public static void clearChatroomListeners(int chatroomClientId) {
        chatroomListeners.remove(chatroomClientId);
    }

    /**
     * Same effect as clearChatroomListeners, for the client-listener registry.
     */
    public static void clearClientListeners(int chatroomClientId) {
        clientListeners.remove(chatroomClientId);
    }

    // Posts on the thread's own handler, falling back to the shared one.
    public static void postWithHandler(Runnable runnable, com.netease.nimlib.i.a_2 communicateThread) {
        Handler handler;
        if (communicateThread == null) {
            handler = null;
        } else {
            handler = communicateThread.j();
        }
        if (handler == null) {
            handler = mainHandler;
        }
        // When the thread supplies its own handler, the runnable is queued behind that handler's
        // work. It is not ordered against tasks sent through post unless both resolve to
        // mainHandler.
        handler.post(runnable);
    }

    /**
     * Every notify method funnels through here. Events for all client ids therefore share one
     * queue and run in the order the notify calls were made.
     */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Like every dispatch loop here, it iterates a CopyOnWriteArraySet snapshot. Adding or
     * removing listeners during the loop does not change the current pass and cannot throw
     * ConcurrentModificationException. A listener that throws ends the loop, so the listeners
     * after it miss the event.
     */
    private static void dispatchMemberEnter(CopyOnWriteArraySet<V2NIMChatroomListener> set, V2NIMChatroomMember v2NIMChatroomMember) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onChatroomMemberEnter(v2NIMChatroomMember);
        }
    }

    /**
     * Mirror of addChatroomListener for the client registry: it lazily creates the set and returns
     * false for a duplicate listener.
     */
    public static boolean addClientListener(int chatroomClientId, V2NIMChatroomClientListener v2NIMChatroomClientListener) {
        SparseArray<CopyOnWriteArraySet<V2NIMChatroomClientListener>> sparseArray = clientListeners;
        CopyOnWriteArraySet<V2NIMChatroomClientListener> copyOnWriteArraySet = sparseArray.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            copyOnWriteArraySet = new CopyOnWriteArraySet<>();
            sparseArray.put(chatroomClientId, copyOnWriteArraySet);
        }
        return copyOnWriteArraySet.add(v2NIMChatroomClientListener);
    }

    /**
     * Hands the same flag to every listener. No null check is needed because the payload is a
     * primitive.
     */
    private static void dispatchChatBannedUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> set, boolean chatBanned) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onChatroomChatBannedUpdated(chatBanned);
        }
    }

    /**
     * Passes the error unchanged. When reached through forwardExited nothing checks it, so it can
     * be null on that path.
     */
    private static void dispatchExited(CopyOnWriteArraySet<V2NIMChatroomClientListener> set, V2NIMError v2NIMError) {
        for (V2NIMChatroomClientListener v2NIMChatroomClientListener : set) {
            v2NIMChatroomClientListener.onChatroomExited(v2NIMError);
        }
    }

    /**
     * Returns true when no set exists for the id, which is the same result as a successful
     * removal, so callers cannot tell the two cases apart. Otherwise it returns true only if the
     * listener was present. An emptied set stays in the registry.
     */
    public static boolean removeChatroomListener(int chatroomClientId, V2NIMChatroomListener v2NIMChatroomListener) {
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            return true;
        }
        return copyOnWriteArraySet.remove(v2NIMChatroomListener);
    }

    private static void dispatchInfoUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> set, V2NIMChatroomInfo v2NIMChatroomInfo) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onChatroomInfoUpdated(v2NIMChatroomInfo);
        }
    }

    /**
     * The account id reaches listeners as given. notifyMemberExit rejects null and empty ids
     * before posting.
     */
    private static void dispatchMemberExit(CopyOnWriteArraySet<V2NIMChatroomListener> set, String str) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onChatroomMemberExit(str);
        }
    }

    private static void dispatchMemberRole(CopyOnWriteArraySet<V2NIMChatroomListener> set, V2NIMChatroomMemberRole v2NIMChatroomMemberRole, V2NIMChatroomMember v2NIMChatroomMember) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onChatroomMemberRoleUpdated(v2NIMChatroomMemberRole, v2NIMChatroomMember);
        }
    }

    private static void dispatchMemberInfoUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> set, V2NIMChatroomMember v2NIMChatroomMember) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onChatroomMemberInfoUpdated(v2NIMChatroomMember);
        }
    }

    /**
     * Calls onSendMessage with the message object only. The sending and upload reasons that
     * notifySendMessage receives are not part of this call.
     */
    private static void dispatchMessage(CopyOnWriteArraySet<V2NIMChatroomListener> set, V2NIMChatroomMessage v2NIMChatroomMessage) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onSendMessage(v2NIMChatroomMessage);
        }
    }

    /**
     * The revoked message id and time are passed through unchanged, with no check here.
     * notifyMessageRevoked rejects null or empty ids before posting.
     */
    private static void dispatchMessageRevoke(CopyOnWriteArraySet<V2NIMChatroomListener> set, String str, long time) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onMessageRevokedNotification(str, time);
        }
    }

    /**
     * Same contract as removeChatroomListener: a missing set counts as a successful removal and
     * returns true.
     */
    public static boolean removeClientListener(int chatroomClientId, V2NIMChatroomClientListener v2NIMChatroomClientListener) {
        CopyOnWriteArraySet<V2NIMChatroomClientListener> copyOnWriteArraySet = clientListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            return true;
        }
        return copyOnWriteArraySet.remove(v2NIMChatroomClientListener);
    }

    private static void dispatchEntered(CopyOnWriteArraySet<V2NIMChatroomClientListener> set) {
        for (V2NIMChatroomClientListener v2NIMChatroomClientListener : set) {
            v2NIMChatroomClientListener.onChatroomEntered();
        }
    }

    private static void dispatchKicked(CopyOnWriteArraySet<V2NIMChatroomClientListener> set, V2NIMChatroomKickedInfo v2NIMChatroomKickedInfo) {
        for (V2NIMChatroomClientListener v2NIMChatroomClientListener : set) {
            v2NIMChatroomClientListener.onChatroomKicked(v2NIMChatroomKickedInfo);
        }
    }

    /**
     * The same list reference goes to every listener, so changes one listener makes to it are
     * visible to the listeners after it.
     */
    private static void dispatchReceiveMessages(CopyOnWriteArraySet<V2NIMChatroomListener> set, List<V2NIMChatroomMessage> list) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onReceiveMessages(list);
        }
    }

    private static void dispatchSelfChatBanned(CopyOnWriteArraySet<V2NIMChatroomListener> set, boolean chatBanned) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onSelfChatBannedUpdated(chatBanned);
        }
    }

    /**
     * Neither argument is checked here. The only check upstream, in notifyStatus, rejects just the
     * case where both are null, so either value alone may be null.
     */
    private static void dispatchStatus(CopyOnWriteArraySet<V2NIMChatroomClientListener> set, V2NIMChatroomStatus v2NIMChatroomStatus, V2NIMError v2NIMError) {
        for (V2NIMChatroomClientListener v2NIMChatroomClientListener : set) {
            v2NIMChatroomClientListener.onChatroomStatus(v2NIMChatroomStatus, v2NIMError);
        }
    }

    private static void dispatchTagsUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> set, List<String> list) {
        for (V2NIMChatroomListener v2NIMChatroomListener : set) {
            v2NIMChatroomListener.onChatroomTagsUpdated(list);
        }
    }

    /**
     * Runs from the lambda posted by notifySelfTempChatBanned. The duration is handed over exactly
     * as received, with no unit conversion.
     */
    private static void dispatchSelfTempChatBanned(CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet, boolean tempChatBanned, long duration) {
        for (V2NIMChatroomListener v2NIMChatroomListener : copyOnWriteArraySet) {
            v2NIMChatroomListener.onSelfTempChatBannedUpdated(tempChatBanned, duration);
        }
    }

    /**
     * Drops the event with a log when the member is null, and otherwise posts a MemberTask. The
     * trailing 0 here versus 1 in notifyMemberEnter is the only difference between the two posts.
     */
    public static void notifyMemberInfoUpdated(int chatroomClientId, V2NIMChatroomMember v2NIMChatroomMember) {
        if (v2NIMChatroomMember == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onChatroomMemberInfoUpdated, member is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            // This pattern is shared by every notify method. No set for the id means no listener
            // was ever added or the set was cleared, so the event is logged and discarded rather
            // than held for later registration.
            LogUtils.logInfoInt(chatroomClientId, "onChatroomMemberInfoUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomMemberInfoUpdated");
        post(new MemberTask(copyOnWriteArraySet, v2NIMChatroomMember, 0));
    }

    /**
     * Same flow as notifyMemberInfoUpdated, except that the debug log also records the member's
     * string form.
     */
    public static void notifyMemberEnter(int chatroomClientId, V2NIMChatroomMember v2NIMChatroomMember) {
        if (v2NIMChatroomMember == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onChatroomMemberEnter, member is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onChatroomMemberEnter, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomMemberEnter, member: " + v2NIMChatroomMember);
        post(new MemberTask(copyOnWriteArraySet, v2NIMChatroomMember, 1));
    }

    /**
     * There is no payload check, since the flag is a primitive. It shares ChatBannedTask with
     * notifyChatBannedUpdated, and the two are told apart only by the trailing 0 here and 1 there.
     */
    public static void notifySelfChatBanned(int chatroomClientId, boolean chatBanned) {
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onSelfChatBannedUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onSelfChatBannedUpdated");
        post(new ChatBannedTask(copyOnWriteArraySet, chatBanned, 0));
    }

    /**
     * Uses the raw set type because the lambda below captures it and passes it straight to
     * dispatchSelfTempChatBanned.
     */
    public static void notifySelfTempChatBanned(int chatroomClientId, boolean tempChatBanned, long duration) {
        CopyOnWriteArraySet set = chatroomListeners.get(chatroomClientId);
        if (set == null) {
            LogUtils.logInfoInt(chatroomClientId, "onSelfTempChatBannedUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onSelfTempChatBannedUpdated");
        // The lambda iterates the set when the handler runs it, not at post time. A listener added
        // between the post and the run still gets the event, and one removed in between does not.
        post(() -> dispatchSelfTempChatBanned(set, tempChatBanned, duration));
    }

    /**
     * The forward methods are public wrappers over the private loops. They take raw sets, check
     * nothing and run on the caller's thread. A null set throws NullPointerException, and
     * listeners are invoked synchronously with no handler hop.
     */
    public static void forwardChatBannedUpdated(CopyOnWriteArraySet copyOnWriteArraySet, boolean chatBanned) {
        dispatchChatBannedUpdated(copyOnWriteArraySet, chatBanned);
    }

    public static void forwardTagsUpdated(CopyOnWriteArraySet copyOnWriteArraySet, List list) {
        dispatchTagsUpdated(copyOnWriteArraySet, list);
    }

    public static void forwardMessage(CopyOnWriteArraySet copyOnWriteArraySet, V2NIMChatroomMessage v2NIMChatroomMessage) {
        dispatchMessage(copyOnWriteArraySet, v2NIMChatroomMessage);
    }

    public static void forwardMemberEnter(CopyOnWriteArraySet copyOnWriteArraySet, V2NIMChatroomMember v2NIMChatroomMember) {
        dispatchMemberEnter(copyOnWriteArraySet, v2NIMChatroomMember);
    }

    public static void forwardKicked(CopyOnWriteArraySet copyOnWriteArraySet, V2NIMChatroomKickedInfo v2NIMChatroomKickedInfo) {
        dispatchKicked(copyOnWriteArraySet, v2NIMChatroomKickedInfo);
    }

    public static void forwardSelfChatBanned(CopyOnWriteArraySet copyOnWriteArraySet, boolean chatBanned) {
        dispatchSelfChatBanned(copyOnWriteArraySet, chatBanned);
    }

    public static void forwardExited(CopyOnWriteArraySet copyOnWriteArraySet, V2NIMError v2NIMError) {
        dispatchExited(copyOnWriteArraySet, v2NIMError);
    }

    public static void forwardMemberExit(CopyOnWriteArraySet copyOnWriteArraySet, String str) {
        dispatchMemberExit(copyOnWriteArraySet, str);
    }

    public static void forwardMessageRevoke(CopyOnWriteArraySet copyOnWriteArraySet, String str, long time) {
        dispatchMessageRevoke(copyOnWriteArraySet, str, time);
    }

    /**
     * Delivers the whole batch in one callback per listener, exactly as dispatchReceiveMessages
     * does.
     */
    public static void forwardReceiveMessages(CopyOnWriteArraySet copyOnWriteArraySet, List list) {
        dispatchReceiveMessages(copyOnWriteArraySet, list);
    }

    public static void forwardEntered(CopyOnWriteArraySet copyOnWriteArraySet) {
        dispatchEntered(copyOnWriteArraySet);
    }

    public static void forwardMemberInfoUpdated(CopyOnWriteArraySet copyOnWriteArraySet, V2NIMChatroomMember v2NIMChatroomMember) {
        dispatchMemberInfoUpdated(copyOnWriteArraySet, v2NIMChatroomMember);
    }

    /**
     * Status and error pass through unchecked here, unlike notifyStatus, so both may be null on
     * this path.
     */
    public static void forwardStatus(CopyOnWriteArraySet copyOnWriteArraySet, V2NIMChatroomStatus v2NIMChatroomStatus, V2NIMError v2NIMError) {
        dispatchStatus(copyOnWriteArraySet, v2NIMChatroomStatus, v2NIMError);
    }

    public static void forwardMemberRole(CopyOnWriteArraySet copyOnWriteArraySet, V2NIMChatroomMemberRole v2NIMChatroomMemberRole, V2NIMChatroomMember v2NIMChatroomMember) {
        dispatchMemberRole(copyOnWriteArraySet, v2NIMChatroomMemberRole, v2NIMChatroomMember);
    }

    public static void forwardInfoUpdated(CopyOnWriteArraySet copyOnWriteArraySet, V2NIMChatroomInfo v2NIMChatroomInfo) {
        dispatchInfoUpdated(copyOnWriteArraySet, v2NIMChatroomInfo);
    }

    /**
     * There is no payload to check. It posts ChatroomEnteredTask with only the client-listener set
     * and a trailing 0.
     */
    public static void notifyChatroomEntered(int chatroomClientId) {
        CopyOnWriteArraySet<V2NIMChatroomClientListener> copyOnWriteArraySet = clientListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onChatroomEntered, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomEntered");
        post(new ChatroomEnteredTask(copyOnWriteArraySet, 0));
    }

    /**
     * Room-wide counterpart of notifySelfChatBanned. It uses the same task class with the trailing
     * 1, and the same missing-set handling.
     */
    public static void notifyChatBannedUpdated(int chatroomClientId, boolean chatBanned) {
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onChatroomChatBannedUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomChatBannedUpdated");
        post(new ChatBannedTask(copyOnWriteArraySet, chatBanned, 1));
    }

    /**
     * A null error is rejected, so this path never posts an exit without an error. Compare
     * notifyStatus, which accepts a null error as long as a status is present.
     */
    public static void notifyExited(int chatroomClientId, V2NIMError v2NIMError) {
        if (v2NIMError == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onChatroomExited, error is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomClientListener> copyOnWriteArraySet = clientListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onChatroomExited, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomExited, error: " + v2NIMError);
        // The same a_2 class is posted by five notify methods, each with its own leading integer
        // and payload: info 4, exited 5, sent message 6, member exit 7, kicked 8.
        post(new com.netease.yunxin.kit.chatkit.ui.page.fragment.a_2(5, copyOnWriteArraySet, v2NIMError));
    }

    public static void notifyInfoUpdated(int chatroomClientId, V2NIMChatroomInfo v2NIMChatroomInfo) {
        if (v2NIMChatroomInfo == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onChatroomInfoUpdated, chatroom is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onChatroomInfoUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomInfoUpdated");
        post(new com.netease.yunxin.kit.chatkit.ui.page.fragment.a_2(4, copyOnWriteArraySet, v2NIMChatroomInfo));
    }

    /**
     * Same shape as notifyExited: it rejects a null payload, looks up the client listeners, logs
     * the payload and posts.
     */
    public static void notifyKicked(int chatroomClientId, V2NIMChatroomKickedInfo v2NIMChatroomKickedInfo) {
        if (v2NIMChatroomKickedInfo == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onChatroomKicked, kickedInfo is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomClientListener> copyOnWriteArraySet = clientListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onChatroomKicked, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomKicked, kickedInfo: " + v2NIMChatroomKickedInfo);
        post(new com.netease.yunxin.kit.chatkit.ui.page.fragment.a_2(8, copyOnWriteArraySet, v2NIMChatroomKickedInfo));
    }

    /**
     * TextUtils.isEmpty treats both null and the empty string as missing. This path therefore
     * never delivers an exit with a blank account id.
     */
    public static void notifyMemberExit(int chatroomClientId, String str) {
        if (TextUtils.isEmpty(str)) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onChatroomMemberExit, accountId is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onChatroomMemberExit, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomMemberExit, accountId: " + str);
        post(new com.netease.yunxin.kit.chatkit.ui.page.fragment.a_2(7, copyOnWriteArraySet, str));
    }

    /**
     * The role and the member must both be present, and if either is null the whole event is
     * dropped. IndexedTask is also posted by notifyStatus, with 21 there instead of 22 here.
     */
    public static void notifyMemberRoleUpdated(int chatroomClientId, V2NIMChatroomMemberRole v2NIMChatroomMemberRole, V2NIMChatroomMember v2NIMChatroomMember) {
        if (v2NIMChatroomMemberRole == null || v2NIMChatroomMember == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onChatroomMemberRoleUpdated, member is null or previousRole is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onChatroomMemberRoleUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomMemberRoleUpdated");
        post(new IndexedTask(22, copyOnWriteArraySet, v2NIMChatroomMemberRole, v2NIMChatroomMember));
    }

    /**
     * Only the message id is checked. The time is forwarded as given, including zero or negative
     * values.
     */
    public static void notifyMessageRevoked(int chatroomClientId, String str, long time) {
        if (TextUtils.isEmpty(str)) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onMessageRevokeNotification, messageClientId is empty");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onMessageRevokeNotification, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onMessageRevokeNotification");
        post(new g_2(copyOnWriteArraySet, str, time, 2));
    }

    /**
     * Drops the batch when f.c reports true for the list, and the log wording treats that case as
     * empty. One TagsTask carries the whole list. notifyTagsUpdated posts the same task class with
     * 0 instead of 1.
     */
    public static void notifyReceiveMessages(int chatroomClientId, List<V2NIMChatroomMessage> list) {
        if (f.c(list)) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onReceiveMessages, messages is empty");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onReceiveMessages, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onReceiveMessages, messages.size: " + list.size());
        post(new TagsTask(copyOnWriteArraySet, list, 1));
    }

    /**
     * The sendingState and attachmentUploadState arguments are only written to the log. The posted
     * task carries just the message, whose own states are logged next to them through its getters.
     */
    public static void notifySendMessage(int chatroomClientId, V2NIMChatroomMessage message, V2NIMMessageSendingState sendingState, V2NIMMessageAttachmentUploadState attachmentUploadState) {
        if (message == null) {
            // A null message is logged through the e method instead of the f method used by the
            // other null checks, with all four arguments formatted in, and is then dropped.
            com.netease.nimlib.log.c.b.a_2.e("V2NIMChatroomNotificationCenter", String.format("onSendMessageV2 %s %s %s %s", Integer.valueOf(chatroomClientId), message, sendingState, attachmentUploadState));
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onSendMessageV2, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        b_2.I(String.format("************ onSendMessageV2 message: %s %s %s %s", message.getSendingState(), message.getAttachmentUploadState(), Integer.valueOf(chatroomClientId), message));
        b_2.I("************ onSendMessageV2 reason sendingState: " + sendingState);
        b_2.I("************ onSendMessageV2 reason uploadState: " + attachmentUploadState);
        post(new com.netease.yunxin.kit.chatkit.ui.page.fragment.a_2(6, copyOnWriteArraySet, message));
    }

    /**
     * Only null is rejected. An empty list passes both checks and is posted, so listeners can
     * receive an empty tag list.
     */
    public static void notifyTagsUpdated(int chatroomClientId, List<String> list) {
        if (list == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onChatroomTagsUpdated, tags is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> copyOnWriteArraySet = chatroomListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onChatroomTagsUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomTagsUpdated");
        post(new TagsTask(copyOnWriteArraySet, list, 0));
    }

    /**
     * Rejects the event only when status and error are both null. For example, a null status with
     * an error is posted, and so is a status with a null error. Unlike the other notify methods,
     * it logs before the listener lookup, so the event is recorded even when no set exists for the
     * id.
     */
    public static void notifyStatus(int chatroomClientId, V2NIMChatroomStatus v2NIMChatroomStatus, V2NIMError v2NIMError) {
        if (v2NIMChatroomStatus == null && v2NIMError == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMChatroomNotificationCenter", "onChatroomStatus, status and error is null");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomStatus, status: " + v2NIMChatroomStatus + ", error: " + v2NIMError);
        CopyOnWriteArraySet<V2NIMChatroomClientListener> copyOnWriteArraySet = clientListeners.get(chatroomClientId);
        if (copyOnWriteArraySet == null) {
            LogUtils.logInfoInt(chatroomClientId, "onChatroomStatus, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMChatroomNotificationCenter", "onChatroomStatus, error: " + v2NIMError);
        post(new IndexedTask(21, copyOnWriteArraySet, v2NIMChatroomStatus, v2NIMError));
    }
}
