/*
 * Opens DmgChatActivity for one user. openConversation pulls the user id, name, avatar and the
 * last message's server extension out of a ConversationBean and forwards them. startChat checks
 * the id, calls initChatKitConfig and packs everything into Intent extras, with the extension map
 * encoded as JSON.
 */
package app.im

import android.content.Context
import android.content.Intent
import android.util.Log
import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.welronix.dmg.ui.message.DmgChatActivity
import com.netease.yunxin.kit.conversationkit.local.ui.model.ConversationBean

private const val TAG = "[DMGNimChat]"

/**
 * 打开单聊页。
 */
object ChatLauncher {
    val gson = Gson()

    @JvmStatic
    fun openConversation(context: Context, bean: ConversationBean) {
        // Conversations with no infoData or a blank targetId are ignored without a log.
        val data = bean.infoData ?: return
        val userId = bean.targetId?.takeIf(String::isNotBlank) ?: return
        val extMap = JsonUtils.parseMap(data.lastMessage?.serverExtension)
        startChat(context, userId, bean.conversationName, data.avatar, extMap)
    }

    @JvmStatic
    fun startChat(
        context: Context,
        userId: String,
        nick: String?,
        avatar: String?,
        extMap: Map<String, Any>,
    ) {
        // The trimmed id is what gets sent: " " is rejected and " u1 " becomes "u1".
        val targetId = userId.trim()
        if (targetId.isEmpty()) {
            Log.w(TAG, "chatUser skipped: empty userId")
            return
        }
        c_2.d()
        Log.d(TAG, "chatUser userId=$targetId nick=$nick extKeys=${extMap.keys}")
        val intent = Intent(context, DmgChatActivity::class.java).apply {
            putExtra("extra_chat_user_id", targetId)
            // A null or blank nick falls back to the user id, so this extra is never blank.
            putExtra(
                "extra_chat_user_nick",
                nick?.takeIf(String::isNotBlank) ?: targetId,
            )
            putExtra("extra_chat_user_avatar", avatar.orEmpty())
            // An empty map is sent as a null extra rather than "{}".
            val extDataJson = if (extMap.isEmpty()) {
                null
            } else {
                gson.toJson(extMap)
            }
            putExtra("extra_chat_ext_data_json", extDataJson)
        }
        context.startActivity(intent)
    }
}
