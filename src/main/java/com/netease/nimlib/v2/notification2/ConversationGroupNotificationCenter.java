/*
 * Broadcasts conversation-group events to V2NIMConversationGroupListener instances kept in a
 * static copy-on-write set: group created, changed and deleted, and conversations added to or
 * removed from a group. Each post method first checks SdkState, then logs, then rejects null or
 * empty arguments, and only then hands a task to CallbackExecutor. The notify methods skip all of
 * these checks and call every listener synchronously on the calling thread.
 */
package com.netease.nimlib.v2.notification2;

import android.text.TextUtils;

import com.netease.nimlib.SdkState;
import com.netease.nimlib.executor.CallbackExecutor;
import com.netease.nimlib.log.core.base.CoreLog;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.yunxin.kit.chatkit.ui.view.media.SuccessCallbackAdapter;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * @Description 会话分组通知中心
 */
public class ConversationGroupNotificationCenter {

    /**
     * Dispatch iterates a snapshot of the set. A listener removed while a loop is running is still
     * called in that loop, and a listener added during the loop is first called on the next event.
     */
    private static final Set<V2NIMConversationGroupListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMConversationGroupListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMConversationGroupListener listener) {
        return listeners.remove(listener);
    }

    public static void notifyGroupCreated(V2NIMConversationGroup conversationGroup) {
        dispatchGroupCreated(conversationGroup);
    }

    public static void notifyConversationsRemovedFromGroup(String groupId, List<String> conversationIds) {
        dispatchConversationsRemovedFromGroup(groupId, conversationIds);
    }

    public static void notifyGroupDeleted(String groupId) {
        dispatchGroupDeleted(groupId);
    }

    public static void notifyConversationsAddedToGroup(String groupId, List<V2NIMConversation> conversationList) {
        dispatchConversationsAddedToGroup(groupId, conversationList);
    }

    public static void notifyGroupChanged(V2NIMConversationGroup group) {
        dispatchGroupChanged(group);
    }

    public static void postGroupCreated(V2NIMConversationGroup conversationGroup) {
        // The SDK must be both ready and allowed to notify. If either check fails, the event is
        // dropped before any logging, so nothing records that it was suppressed.
        if (!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        // Logging comes before the null check, so a null group is still logged as "null" and then
        // dropped.
        CoreLog.info("V2NIMConversationGroupNotificationCenter", "onConversationGroupCreated, conversationGroup: " + conversationGroup);

        if (conversationGroup == null) {
            return;
        }

        // Created and changed events share one task type, told apart only by the trailing integer:
        // 1 here and 0 in postGroupChanged.
        CallbackExecutor.post(new dispatch.GroupEventTask(conversationGroup, 1));
    }

    private static void dispatchGroupDeleted(String groupId) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupDeleted(groupId);
        }
    }

    private static void dispatchConversationsRemovedFromGroup(String groupId, List<String> conversationIds) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationsRemovedFromGroup(groupId, conversationIds);
        }
    }

    private static void dispatchConversationsAddedToGroup(String groupId, List<V2NIMConversation> conversationList) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationsAddedToGroup(groupId, conversationList);
        }
    }

    public static void postGroupChanged(V2NIMConversationGroup group) {
        if (!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        CoreLog.info("V2NIMConversationGroupNotificationCenter", "onConversationGroupChanged, group: " + group);

        if (group == null) {
            return;
        }

        CallbackExecutor.post(new dispatch.GroupEventTask(group, 0));
    }

    public static void postGroupDeleted(String groupId) {
        if(!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        CoreLog.info("V2NIMConversationGroupNotificationCenter", "onConversationGroupDeleted, groupId: " + groupId);

        // TextUtils.isEmpty treats both null and "" as empty, so either kind of id is logged and
        // then dropped.
        if(TextUtils.isEmpty(groupId)) return;

        CallbackExecutor.post(new SuccessCallbackAdapter(10, groupId));
    }

    private static void dispatchGroupChanged(V2NIMConversationGroup group) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupChanged(group);
        }
    }

    public static void postConversationsRemovedFromGroup(String groupId, List<String> conversationIds) {
        if (!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        CoreLog.info("V2NIMConversationGroupNotificationCenter", "onConversationsRemovedFromGroup, groupId: " + groupId + ", conversationIds: " + conversationIds);

        // Both a non-empty id and a non-empty list are required. For example, removing an empty
        // list from group "g1" is logged but posts nothing.
        if (TextUtils.isEmpty(groupId)) return;
        if (CollectionUtils.isEmpty(conversationIds)) return;

        // This uses the same task type as the added case, with 0 here and 1 for additions.
        CallbackExecutor.post(new dispatch.GroupConversationsTask(groupId, conversationIds, 0));
    }

    private static void dispatchGroupCreated(V2NIMConversationGroup conversationGroup) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupCreated(conversationGroup);
        }
    }

    public static void postConversationsAddedToGroup(String groupId, List<V2NIMConversation> conversationList) {
        if(!SdkState.isReady() || !SdkState.canNotify()) {
            return;
        }

        CoreLog.info("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup start");
        // A null list is logged with a size of null instead of throwing.
        CoreLog.info("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup, groupId: " + groupId + ", conversations.size: " + (conversationList != null ? conversationList.size() : null));
        if(TextUtils.isEmpty(groupId)) return;
        // An empty or null list is skipped silently after the id check. The "end" log line and the
        // post both happen only when at least one conversation is present.
        if(CollectionUtils.isNotEmpty(conversationList)) {
            // Each conversation is written at debug level, one line per item, so a large list
            // produces that many log lines before the post.
            for (V2NIMConversation conversation : conversationList) {
                CoreLog.debug("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup, conversation = " + conversation);
            }
            CoreLog.info("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup end");
            CallbackExecutor.post(new dispatch.GroupConversationsTask(groupId, conversationList, 1));
        }
    }
}
