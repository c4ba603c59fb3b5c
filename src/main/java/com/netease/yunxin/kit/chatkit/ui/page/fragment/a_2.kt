/*
 * Runnable posted by a screen with its target and one argument; kind picks the job. Kind 3: the
 * video auth screen's camera provider future is done, so the provider is kept and the front camera
 * bound. A device whose camera can't be bound keeps the unbound recorder (its recordings then end
 * without data) and logs why. Kinds 4 to 8 hand a chatroom event to a listener set: room info,
 * exit, a sent message, a member leaving, a kick.
 */
package com.netease.yunxin.kit.chatkit.ui.page.fragment

import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMessage
import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter
import com.welronix.dmg.ui.auth.RealAuthVideoActivity
import java.util.concurrent.CopyOnWriteArraySet

class a_2(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val activity = target as RealAuthVideoActivity
                @Suppress("UNCHECKED_CAST")
                val future = arg as ListenableFuture<ProcessCameraProvider>
                try {
                    activity.cameraProvider = future.get()
                    activity.startCamera()
                } catch (e: Exception) {
                    Log.e(RealAuthVideoActivity.TAG, "camera setup failed", e)
                }
            }
            4 -> ChatroomNotificationCenter.forwardInfoUpdated(target as CopyOnWriteArraySet<*>, arg as V2NIMChatroomInfo)
            5 -> ChatroomNotificationCenter.forwardExited(target as CopyOnWriteArraySet<*>, arg as V2NIMError?)
            6 -> ChatroomNotificationCenter.forwardMessage(target as CopyOnWriteArraySet<*>, arg as V2NIMChatroomMessage)
            7 -> ChatroomNotificationCenter.forwardMemberExit(target as CopyOnWriteArraySet<*>, arg as String)
            8 -> ChatroomNotificationCenter.forwardKicked(target as CopyOnWriteArraySet<*>, arg as V2NIMChatroomKickedInfo)
        }
    }
}
