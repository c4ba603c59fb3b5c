/*
 * A revoked chatroom message (client id and time) for the room's listeners, posted to the
 * notification handler (kind 2).
 */
package androidx.camera.core.impl;

import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class g_2 implements Runnable {
    public final CopyOnWriteArraySet listeners;
    public final String messageClientId;
    public final long time;
    public final int kind;

    public g_2(CopyOnWriteArraySet listeners, String messageClientId, long time, int kind) {
        this.listeners = listeners;
        this.messageClientId = messageClientId;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ChatroomNotificationCenter.forwardMessageRevoke(listeners, messageClientId, time);
    }
}
