/*
 * A conversation group event, posted to the callback executor: kind 0 changed, 1 created.
 */
package dispatch;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.v2.notification2.ConversationGroupNotificationCenter;

/**
 * Holds one group and its kind until the callback executor runs it, so the notification carries
 * exactly what was posted.
 */
public final class GroupEventTask implements Runnable {
    public final V2NIMConversationGroup group;
    public final int kind;

    public GroupEventTask(V2NIMConversationGroup group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 0 is a change; any other kind, not just 1, is reported as a creation.
        if (kind == 0) {
            ConversationGroupNotificationCenter.notifyGroupChanged(group);
        } else {
            ConversationGroupNotificationCenter.notifyGroupCreated(group);
        }
    }
}
