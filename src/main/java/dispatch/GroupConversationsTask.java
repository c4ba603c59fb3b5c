/*
 * Conversations leaving or joining a conversation group, posted to the callback executor: kind 0
 * removed ids, 1 added conversations.
 */
package dispatch;

import com.netease.nimlib.v2.notification2.ConversationGroupNotificationCenter;

import java.util.List;

public final class GroupConversationsTask implements Runnable {
    public final String groupId;
    public final List list;
    public final int kind;

    public GroupConversationsTask(String groupId, List list, int kind) {
        this.groupId = groupId;
        this.list = list;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        if (kind == 0) {
            ConversationGroupNotificationCenter.notifyConversationsRemovedFromGroup(groupId, list);
        } else {
            ConversationGroupNotificationCenter.notifyConversationsAddedToGroup(groupId, list);
        }
    }
}
