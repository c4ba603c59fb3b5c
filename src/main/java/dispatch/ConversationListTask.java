/*
 * A list of conversations or conversation ids, posted to the callback executor: kinds 0 and 1 are
 * the cloud centre's deleted ids and changed conversations, 2 and 3 the local centre's.
 */
package dispatch;

import com.netease.nimlib.v2.notification2.ConversationNotificationCenter;
import com.netease.nimlib.v2.notification2.LocalConversationNotificationCenter;

import java.util.List;

public final class ConversationListTask implements Runnable {
    public final List list;
    public final int kind;

    public ConversationListTask(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (kind) {
            case 0: ConversationNotificationCenter.notifyConversationDeleted(list); break;
            case 1: ConversationNotificationCenter.notifyConversationChanged(list); break;
            case 2: LocalConversationNotificationCenter.notifyConversationDeleted(list); break;
            default: LocalConversationNotificationCenter.notifyConversationChanged(list); break;
        }
    }
}
