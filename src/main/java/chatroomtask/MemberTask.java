/*
 * A chatroom member event for the room's listeners, posted to the notification handler: kind 0 is
 * a member's info update, 1 a member entering.
 */
package chatroomtask;

import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MemberTask implements Runnable {
    public final CopyOnWriteArraySet listeners;
    public final V2NIMChatroomMember member;
    public final int kind;

    public MemberTask(CopyOnWriteArraySet listeners, V2NIMChatroomMember member, int kind) {
        this.listeners = listeners;
        this.member = member;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ChatroomNotificationCenter.forwardMemberInfoUpdated(listeners, member);
        } else {
            ChatroomNotificationCenter.forwardMemberEnter(listeners, member);
        }
    }
}
