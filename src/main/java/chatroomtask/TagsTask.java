/*
 * A list for a chatroom's listeners, posted to the notification handler: kind 0 is the room's
 * tags, 1 received messages.
 */
package chatroomtask;

import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class TagsTask implements Runnable {
    public final CopyOnWriteArraySet listeners;
    public final List list;
    public final int kind;

    public TagsTask(CopyOnWriteArraySet listeners, List list, int kind) {
        this.listeners = listeners;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ChatroomNotificationCenter.forwardTagsUpdated(listeners, list);
        } else {
            ChatroomNotificationCenter.forwardReceiveMessages(listeners, list);
        }
    }
}
