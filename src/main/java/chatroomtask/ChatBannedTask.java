/*
 * A chat-ban change for a chatroom's listeners, posted to the notification handler: kind 0 is the
 * account's own ban, 1 the whole room's.
 */
package chatroomtask;

import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ChatBannedTask implements Runnable {
    public final CopyOnWriteArraySet listeners;
    public final boolean chatBanned;
    public final int kind;

    public ChatBannedTask(CopyOnWriteArraySet listeners, boolean chatBanned, int kind) {
        this.listeners = listeners;
        this.chatBanned = chatBanned;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ChatroomNotificationCenter.forwardSelfChatBanned(listeners, chatBanned);
        } else {
            ChatroomNotificationCenter.forwardChatBannedUpdated(listeners, chatBanned);
        }
    }
}
