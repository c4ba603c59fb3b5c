// Stand-in for the NIM SDK's shrunk chatroom dispatch: hands a status or role change to each listener of a set.
package com.netease.nimlib.v2.chatroom.j

import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClientListener
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomMemberRole
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember
import java.util.concurrent.CopyOnWriteArraySet

object a_2 {
    @JvmStatic fun p(listeners: CopyOnWriteArraySet<*>?, status: V2NIMChatroomStatus?, error: V2NIMError?) {
        if (status != null) listeners?.forEach { (it as V2NIMChatroomClientListener).onChatroomStatus(status, error) }
    }

    @JvmStatic fun q(listeners: CopyOnWriteArraySet<*>?, role: V2NIMChatroomMemberRole?, member: V2NIMChatroomMember?) {
        if (role != null && member != null) listeners?.forEach { (it as V2NIMChatroomListener).onChatroomMemberRoleUpdated(role, member) }
    }
}
