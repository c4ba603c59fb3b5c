/*
 * A chatroom client's entered event for its listeners, posted to the notification handler.
 */
package chatroomtask;

import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ChatroomEnteredTask implements Runnable {
    public final CopyOnWriteArraySet listeners;
    public final int kind;

    public ChatroomEnteredTask(CopyOnWriteArraySet listeners, int kind) {
        this.listeners = listeners;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ChatroomNotificationCenter.forwardEntered(listeners);
    }
}
