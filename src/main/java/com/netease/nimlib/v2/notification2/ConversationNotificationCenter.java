/*
 * Delivers cloud conversation events to V2NIMConversationListener instances: the sync lifecycle,
 * conversations created, changed and deleted, total and filtered unread counts, and read times.
 * Each post method returns silently unless SdkState is ready and allowed to notify; otherwise it
 * logs the event and posts a task to CallbackExecutor. Each notify method calls every registered
 * listener immediately, on the calling thread, with no checks. The listener set is static, so a
 * registration is shared across the whole process and lasts until removeListener.
 */
package com.netease.nimlib.v2.notification2;

import com.netease.nimlib.SdkState;
import com.netease.nimlib.executor.CallbackExecutor;
import com.netease.nimlib.log.core.base.CoreLog;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.yunxin.kit.chatkit.ui.view.media.SuccessCallbackAdapter;

import app.im.UnreadDispatchTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConversationNotificationCenter {

    /**
     * Copy-on-write makes every add or remove copy the backing array, while dispatch loops read a
     * snapshot without locking. A listener registered mid-dispatch is first called on the next
     * event.
     */
    private static final CopyOnWriteArraySet<V2NIMConversationListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMConversationListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMConversationListener listener) {
        return listeners.remove(listener);
    }

    public static void notifyUnreadCountChangedByFilter(V2NIMConversationFilter filter, int unreadCount) {
        dispatchUnreadCountChangedByFilter(filter, unreadCount);
    }

    public static void notifyConversationCreated(V2NIMConversation conversation) {
        dispatchConversationCreated(conversation);
    }

    public static void notifyTotalUnreadCountChanged(int unreadCount) {
        dispatchTotalUnreadCountChanged(unreadCount);
    }

    /**
     * The public method takes timestamp first and conversationId second, then swaps them into the
     * order used by the dispatch method and the listener. Because the two types differ, passing
     * them in the wrong order fails to compile rather than mixing the values.
     */
    public static void notifyConversationReadTimeUpdated(long timestamp, String conversationId) {
        dispatchConversationReadTimeUpdated(conversationId, timestamp);
    }

    public static void notifySyncStarted() {
        dispatchSyncStarted();
    }

    public static void notifySyncFinished() {
        dispatchSyncFinished();
    }

    public static void notifyConversationDeleted(List<String> conversationIdList) {
        dispatchConversationDeleted(conversationIdList);
    }

    public static void notifySyncFailed(V2NIMError error) {
        dispatchSyncFailed(error);
    }

    public static void notifyConversationChanged(List<V2NIMConversation> conversationList) {
        dispatchConversationChanged(conversationList);
    }

    public static void postSyncStarted() {
        // This ready-and-can-notify gate comes first in every post method here, so a suppressed
        // event leaves no log line.
        if (!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        CoreLog.info("V2NIMConversationNotificationCenter", "onSyncStarted");
        // The data-free sync-started and sync-finished events use the same task type and differ
        // only in the integer argument, 2 here and 3 for finished.
        CallbackExecutor.post(new androidx.camera.core.processing.e(2));
    }

    public static void postSyncFinished() {
        if (!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        CoreLog.info("V2NIMConversationNotificationCenter", "onSyncFinished");
        CallbackExecutor.post(new androidx.camera.core.processing.e(3));
    }

    private static void dispatchSyncFinished() {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncFinished();
        }
    }

    private static void dispatchSyncStarted() {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncStarted();
        }
    }

    private static void dispatchConversationChanged(List<V2NIMConversation> conversationList) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationChanged(conversationList);
        }
    }

    private static void dispatchConversationDeleted(List<String> conversationIdList) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationDeleted(conversationIdList);
        }
    }

    public static void postSyncFailed(V2NIMError error) {
        if (!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        CoreLog.info("V2NIMConversationNotificationCenter", "onSyncFailed, error: " + error);
        // SyncFailedTask is shared with the local center, which passes 1 instead of 0. No null
        // check is made, so a null error is logged and posted as given.
        CallbackExecutor.post(new dispatch.SyncFailedTask(0, error));
    }

    private static void dispatchSyncFailed(V2NIMError error) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncFailed(error);
        }
    }

    private static void dispatchConversationCreated(V2NIMConversation conversation) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationCreated(conversation);
        }
    }

    public static void postConversationCreated(V2NIMConversation conversation) {
        if (!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        // The null check runs after the state gate. While the SDK cannot notify, even a null
        // conversation is dropped without the error line.
        if (conversation == null) {
            CoreLog.error("V2NIMConversationNotificationCenter", "onConversationCreated, conversation is null");
            return;
        }

        CoreLog.info("V2NIMConversationNotificationCenter", "onConversationCreated, conversation: " + conversation);
        CallbackExecutor.post(new SuccessCallbackAdapter(11, conversation));
    }

    public static void postConversationChanged(List<V2NIMConversation> conversationList) {
        // An empty or null list is dropped together with the state gate, so it leaves no log line.
        if (!SdkState.isReady() || !SdkState.canNotify() || CollectionUtils.isEmpty(conversationList)) {
            return;
        }

        CoreLog.info("V2NIMConversationNotificationCenter", "onConversationChanged start");
        CoreLog.info("V2NIMConversationNotificationCenter", "onConversationChanged, conversationList.size: " + conversationList.size());
        // Each conversation is logged at debug level, one line per entry, between the start and
        // end info lines.
        for (V2NIMConversation conversation : conversationList) {
            CoreLog.debug("V2NIMConversationNotificationCenter", "onConversationChanged, conversation = " + conversation);
        }
        CoreLog.info("V2NIMConversationNotificationCenter", "onConversationChanged end");
        // Changed conversations and deleted ids go through the same ConversationListTask type; the
        // two calls differ only in the integer, 1 here and 0 for deletion.
        CallbackExecutor.post(new dispatch.ConversationListTask(conversationList, 1));
    }

    public static void postConversationDeleted(List<String> conversationIdList) {
        if (!SdkState.isReady() || !SdkState.canNotify() || CollectionUtils.isEmpty(conversationIdList)) {
            return;
        }

        CoreLog.info("V2NIMConversationNotificationCenter", "onConversationDeleted, conversationIds: " + conversationIdList);
        // Deleted conversations are identified only by id strings, not by conversation objects.
        CallbackExecutor.post(new dispatch.ConversationListTask(conversationIdList, 0));
    }

    private static void dispatchTotalUnreadCountChanged(int unreadCount) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onTotalUnreadCountChanged(unreadCount);
        }
    }

    public static void postTotalUnreadCountChanged(int unreadCount) {
        if (!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        CoreLog.info("V2NIMConversationNotificationCenter", "onTotalUnreadCountChanged, unreadCount: " + unreadCount);
        // The count is passed through as given, with no range check, so zero or a negative value
        // is posted unchanged. The same task type serves the local center, with 2 instead of 1.
        CallbackExecutor.post(new UnreadDispatchTask(unreadCount, 1));
    }

    private static void dispatchUnreadCountChangedByFilter(V2NIMConversationFilter filter, int unreadCount) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onUnreadCountChangedByFilter(filter, unreadCount);
        }
    }

    private static void dispatchConversationReadTimeUpdated(String conversationId, long timestamp) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationReadTimeUpdated(conversationId, timestamp);
        }
    }

    public static void postUnreadCountChangedByFilter(V2NIMConversationFilter filter, int unreadCount) {
        if (!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        CoreLog.info("V2NIMConversationNotificationCenter", "onUnreadCountChangedByFilter, filter: " + filter + ", unreadCount: " + unreadCount);
        // The filter is passed as given, null included, and is logged through its toString.
        CallbackExecutor.post(new androidx.camera.video.internal.audio.f(unreadCount, 6, filter));
    }

    public static void postConversationReadTimeUpdated(String conversationId, long timestamp) {
        if (!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        CoreLog.info("V2NIMConversationNotificationCenter", "onConversationReadTimeUpdated, conversationId: " + conversationId + ", readTime: " + timestamp);
        // Read times are posted exactly as received. This class neither orders nor deduplicates
        // them, so two posts for one conversation produce two tasks.
        CallbackExecutor.post(new dispatch.ReadTimeTask(conversationId, timestamp, 0));
    }
}
