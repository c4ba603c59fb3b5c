// Stand-in for the NIM v2 cloud conversation listener (every callback optional).
package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter;
import java.util.List;

public interface V2NIMConversationListener {
    default void onSyncStarted() {}

    default void onSyncFinished() {}

    default void onSyncFailed(V2NIMError error) {}

    default void onConversationCreated(V2NIMConversation conversation) {}

    default void onConversationDeleted(List<String> conversationIds) {}

    default void onConversationChanged(List<V2NIMConversation> conversationList) {}

    default void onTotalUnreadCountChanged(int unreadCount) {}

    default void onUnreadCountChangedByFilter(V2NIMConversationFilter filter, int unreadCount) {}

    default void onConversationReadTimeUpdated(String conversationId, long readTime) {}
}
