/*
 * A conversation's read time, posted to the callback executor: kind 0 for the cloud conversation
 * centre, 1 for the local one.
 */
package dispatch;

import com.netease.nimlib.v2.notification2.ConversationNotificationCenter;
import com.netease.nimlib.v2.notification2.LocalConversationNotificationCenter;

public final class ReadTimeTask implements Runnable {
    public final String conversationId;
    public final long timestamp;
    public final int kind;

    public ReadTimeTask(String conversationId, long timestamp, int kind) {
        this.conversationId = conversationId;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ConversationNotificationCenter.notifyConversationReadTimeUpdated(timestamp, conversationId);
        } else {
            LocalConversationNotificationCenter.notifyConversationReadTimeUpdated(timestamp, conversationId);
        }
    }
}
