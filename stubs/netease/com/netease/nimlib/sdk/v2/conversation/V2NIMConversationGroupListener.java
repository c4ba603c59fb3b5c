// Stand-in for the NIM v2 conversation group listener (every callback optional).
package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import java.util.List;

public interface V2NIMConversationGroupListener {
    default void onConversationGroupCreated(V2NIMConversationGroup group) {}

    default void onConversationGroupDeleted(String groupId) {}

    default void onConversationGroupChanged(V2NIMConversationGroup group) {}

    default void onConversationsAddedToGroup(String groupId, List<V2NIMConversation> conversations) {}

    default void onConversationsRemovedFromGroup(String groupId, List<String> conversationIds) {}
}
