// Stand-in for the NIM SDK's shrunk notify helpers: a message's send and upload state, and the login data-sync event.
package com.netease.nimlib.i

import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncState
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncType
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState

object c_2 {
    @JvmStatic fun T(message: V2NIMMessage?, sending: V2NIMMessageSendingState?, upload: V2NIMMessageAttachmentUploadState?) {
        if (message == null) return
        if (sending != null) message.sendingState = sending
        if (upload != null) message.attachmentUploadState = upload
    }

    @JvmStatic fun O(type: V2NIMDataSyncType?, state: V2NIMDataSyncState?, error: V2NIMError?) {
        if (type == null || state == null) return
        NimCloud.onMain { NimCloud.loginDetailListeners.forEach { it.onDataSync(type, state, error) } }
    }
}
