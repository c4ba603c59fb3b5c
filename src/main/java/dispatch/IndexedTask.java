/*
 * A two-value chatroom event for a listener set, posted to the notification handler: kind 21 is
 * the client's status with its error, 22 a member's role change with the member.
 */
package dispatch;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomMemberRole;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class IndexedTask implements Runnable {
    public final int kind;
    public final CopyOnWriteArraySet listeners;
    public final Object first;
    public final Object second;

    public IndexedTask(int kind, CopyOnWriteArraySet listeners, Object first, Object second) {
        this.kind = kind;
        this.listeners = listeners;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (kind == 21) {
            ChatroomNotificationCenter.forwardStatus(listeners, (V2NIMChatroomStatus) first, (V2NIMError) second);
        } else {
            ChatroomNotificationCenter.forwardMemberRole(listeners, (V2NIMChatroomMemberRole) first, (V2NIMChatroomMember) second);
        }
    }
}
