/*
 * Gives V2NIMLocalConversationListener instances the same listener fan-out as the cloud
 * conversation center. Here the post methods also keep LocalConversationCache in step with each
 * event. There is no SdkState gate, so every post runs whenever it is called. Sync start, finish
 * and failure toggle the cache's syncing flag, and created, changed or deleted conversations are
 * written to or removed from the cache before their task is posted. The notify methods call every
 * registered listener synchronously, with no checks.
 */
package com.netease.nimlib.v2.notification2;

import com.netease.nimlib.executor.CallbackExecutor;
import com.netease.nimlib.log.core.base.CoreLog;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMLocalConversationFilter;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.conversation.cache.LocalConversationCache;
import com.netease.yunxin.kit.chatkit.ui.view.media.SuccessCallbackAdapter;

import app.im.UnreadDispatchTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocalConversationNotificationCenter {

    private static final CopyOnWriteArraySet<V2NIMLocalConversationListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMLocalConversationListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMLocalConversationListener listener) {
        return listeners.remove(listener);
    }

    public static void notifySyncFailed(V2NIMError error) {
        dispatchSyncFailed(error);
    }

    public static void notifyUnreadCountChangedByFilter(V2NIMLocalConversationFilter filter, int unreadCount) {
        dispatchUnreadCountChangedByFilter(filter, unreadCount);
    }

    public static void notifySyncStarted() {
        dispatchSyncStarted();
    }

    public static void notifyConversationDeleted(List<String> conversationIdList) {
        dispatchConversationDeleted(conversationIdList);
    }

    public static void notifyConversationChanged(List<V2NIMLocalConversation> conversationList) {
        dispatchConversationChanged(conversationList);
    }

    public static void notifyTotalUnreadCountChanged(int unreadCount) {
        dispatchTotalUnreadCountChanged(unreadCount);
    }

    public static void notifyConversationReadTimeUpdated(long timestamp, String conversationId) {
        dispatchConversationReadTimeUpdated(conversationId, timestamp);
    }

    public static void notifySyncFinished() {
        dispatchSyncFinished();
    }

    public static void notifyConversationCreated(V2NIMLocalConversation conversation) {
        dispatchConversationCreated(conversation);
    }

    public static void postSyncStarted() {
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onSyncStarted");
        // The flag is set before the task is posted, so anything that runs after this call already
        // sees the cache as syncing.
        LocalConversationCache.getInstance().setSyncing(true);
        CallbackExecutor.post(new androidx.camera.core.processing.e(4));

    }

    public static void postSyncFinished() {
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onSyncFinished");
        // The order is: clear the flag, post the finished task, then call handleSyncFinished on
        // this thread after post returns. Moving the cache call earlier would change what the
        // cache has already done by the time the task is handed over.
        LocalConversationCache.getInstance().setSyncing(false);
        CallbackExecutor.post(new androidx.camera.core.processing.e(5));
        LocalConversationCache.getInstance().handleSyncFinished();

    }

    private static void dispatchSyncFinished() {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onSyncFinished();
        }
    }

    private static void dispatchSyncStarted() {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onSyncStarted();
        }
    }

    private static void dispatchConversationChanged(List<V2NIMLocalConversation> conversationList) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationChanged(conversationList);
        }
    }

    private static void dispatchConversationDeleted(List<String> conversationIdList) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationDeleted(conversationIdList);
        }
    }

    public static void postSyncFailed(V2NIMError error) {
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onSyncFailed, error: " + error);
        // A failure also clears the syncing flag, so a failed sync does not leave the cache marked
        // as syncing. Unlike a finished sync, it does not call handleSyncFinished.
        LocalConversationCache.getInstance().setSyncing(false);
        CallbackExecutor.post(new dispatch.SyncFailedTask(1, error));
    }

    private static void dispatchSyncFailed(V2NIMError error) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onSyncFailed(error);
        }
    }

    private static void dispatchConversationCreated(V2NIMLocalConversation conversation) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationCreated(conversation);
        }
    }

    public static void postConversationCreated(V2NIMLocalConversation conversation) {
        // A null conversation is rejected before the cache is touched, so neither the cache nor
        // the executor receives it.
        if (conversation == null) {
            CoreLog.error("V2NIMLocalConversationNotificationCenter", "onConversationCreated, conversation is null");
            return;
        }
        // The cache is written before logging and posting, so it already holds the new
        // conversation by the time the task is handed over.
        LocalConversationCache.getInstance().updateConversation(conversation);
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onConversationCreated, conversation: " + conversation);
        CallbackExecutor.post(new SuccessCallbackAdapter(12, conversation));
    }

    public static void postConversationChanged(List<V2NIMLocalConversation> conversationList) {
        // An empty or null list returns before the cache update, with no log line.
        if (CollectionUtils.isEmpty(conversationList)) {
            return;
        }
        // The whole batch goes to the cache in one call before any per-item logging.
        LocalConversationCache.getInstance().updateConversations(conversationList);
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onConversationChanged start");
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onConversationChanged, conversationList.size: " + conversationList.size());
        for (V2NIMLocalConversation conversation : conversationList) {
            CoreLog.debug("V2NIMLocalConversationNotificationCenter", "onConversationChanged, conversation = " + conversation);
        }
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onConversationChanged end");
        // The local center uses 3 for changed and 2 for deleted, where the cloud center uses 1 and
        // 0 with the same task type.
        CallbackExecutor.post(new dispatch.ConversationListTask(conversationList, 3));
    }

    public static void postConversationDeleted(List<String> conversationIdList) {
        if (CollectionUtils.isEmpty(conversationIdList)) {
            return;
        }
        // Ids are removed from the cache before posting, so anything that runs after this call no
        // longer finds those conversations cached.
        LocalConversationCache.getInstance().removeConversations(conversationIdList);
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onConversationDeleted, conversationIds: " + conversationIdList);
        CallbackExecutor.post(new dispatch.ConversationListTask(conversationIdList, 2));
    }

    public static void postTotalUnreadCountChanged(int unreadCount) {
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onTotalUnreadCountChanged, unreadCount: " + unreadCount);
        // Unread counts do not touch the cache and are posted as given, including zero or negative
        // values.
        CallbackExecutor.post(new UnreadDispatchTask(unreadCount, 2));
    }

    private static void dispatchTotalUnreadCountChanged(int unreadCount) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onTotalUnreadCountChanged(unreadCount);
        }
    }

    public static void postUnreadCountChangedByFilter(V2NIMLocalConversationFilter filter, int unreadCount) {
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onUnreadCountChangedByFilter, filter: " + filter + ", unreadCount: " + unreadCount);
        // As in the cloud center, the filter is neither checked for null nor copied before it is
        // posted.
        CallbackExecutor.post(new androidx.camera.video.internal.audio.f(unreadCount, 7, filter));
    }

    private static void dispatchUnreadCountChangedByFilter(V2NIMLocalConversationFilter filter, int unreadCount) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onUnreadCountChangedByFilter(filter, unreadCount);
        }
    }

    public static void postConversationReadTimeUpdated(String conversationId, long timestamp) {
        CoreLog.info("V2NIMLocalConversationNotificationCenter", "onConversationReadTimeUpdated, conversationId: " + conversationId + ", readTime: " + timestamp);
        // Unlike created, changed and deleted conversations, a read-time update is not written to
        // LocalConversationCache here; it is only logged and posted.
        CallbackExecutor.post(new dispatch.ReadTimeTask(conversationId, timestamp, 1));
    }

    private static void dispatchConversationReadTimeUpdated(String conversationId, long timestamp) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationReadTimeUpdated(conversationId, timestamp);
        }
    }
}
