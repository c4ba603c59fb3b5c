/*
 * Conversation sync failure, posted to the callback executor: kind 0 for the cloud conversation
 * centre, 1 for the local one.
 */
package dispatch;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.v2.notification2.ConversationNotificationCenter;
import com.netease.nimlib.v2.notification2.LocalConversationNotificationCenter;

public final class SyncFailedTask implements Runnable {
    public final int kind;
    public final V2NIMError error;

    public SyncFailedTask(int kind, V2NIMError error) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ConversationNotificationCenter.notifySyncFailed(error);
        } else {
            LocalConversationNotificationCenter.notifySyncFailed(error);
        }
    }
}
