// Stand-in for the chat kit's one-to-one chat screen: the messages with the peer in "chat_account_id", an input and a send button, running the kit configuration, send hooks and interceptors.
package com.netease.yunxin.kit.chatkit.ui.normal.page.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType
import com.netease.yunxin.kit.chatkit.IMKitCustomFactory
import com.netease.yunxin.kit.chatkit.impl.MessageListenerImpl
import com.netease.yunxin.kit.chatkit.listener.MessageSendParams
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.repo.ChatRepo
import com.netease.yunxin.kit.chatkit.repo.LocalConversationRepo
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient
import com.netease.yunxin.kit.chatkit.ui.IChatCapturedImageInterceptor
import com.netease.yunxin.kit.chatkit.ui.IChatTextSendInterceptor
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.normal.view.ChatView
import com.netease.yunxin.kit.chatkit.ui.page.fragment.ChatBaseFragment
import com.netease.yunxin.kit.common.ui.action.ActionItem
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import java.io.File

open class ChatP2PFragment : ChatBaseFragment() {
    var chatView: View? = null
        private set
    private val peerId: String get() = arguments?.getSerializable("chat_account_id") as? String ?: ""
    private val receiver = object : MessageListenerImpl() {
        override fun onReceiveMessages(messages: List<IMMessageInfo>) {
            if (messages.any { it.message.senderId == peerId }) {
                LocalConversationRepo.clearUnreadCount(peerId)
                refresh()
            }
        }
    }
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap -> bitmap?.let(::onCaptured) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ChatView(requireContext())
        val config = ChatKitClient.uiConfig
        view.setTitle(NimCloud.knownUser(peerId)?.name ?: peerId, config?.messageProperties?.showTitleBar != false)
        val defaults = mutableListOf(ActionItem("ACTION_TYPE_ALBUM", 0), ActionItem("ACTION_TYPE_MORE", 0))
        // Both the album and the camera actions take a camera preview here, unlike the kit, whose
        // album action opens an image picker.
        view.chatBottomLayout.setActions(config?.chatInputMenu?.customizeInputBar(defaults) ?: defaults) { action ->
            if (action == "ACTION_TYPE_ALBUM" || action == "ACTION_TYPE_TAKE_CAMERA") takePhoto.launch(null)
        }
        view.chatBottomLayout.sendButton.setOnClickListener { onSendClicked() }
        chatView = view
        onReplyClick = ::locateMessage
        return view
    }

    override fun onStart() {
        super.onStart()
        ChatRepo.addMessageListener(receiver)
        LocalConversationRepo.clearUnreadCount(peerId)
        refresh()
    }

    override fun onStop() {
        ChatRepo.removeMessageListener(receiver)
        super.onStop()
    }

    override fun onDestroyView() {
        chatView = null
        super.onDestroyView()
    }

    /** Scrolls the list to a quoted message (the base page's message entry tap). */
    private fun locateMessage(info: IMMessageInfo) {
        val view = chatView as? ChatView ?: return
        val index = view.messageList.indexOfFirst { it.messageData?.message?.messageClientId == info.message.messageClientId }
        if (index >= 0) view.scrollToMessage(index)
    }

    private fun refresh() {
        val view = chatView as? ChatView ?: return
        val listener = ChatKitClient.uiConfig?.messageItemClickListener
        view.setMessages(
            ChatRepo.getMessageList(peerId).map { ChatMessageBean(it) },
            { id -> NimCloud.knownUser(id)?.name?.takeIf { it.isNotBlank() } ?: id },
        ) { row, position, bean -> listener?.onUserIconClick(row, position, bean) }
    }

    private fun onSendClicked() {
        val input = (chatView as? ChatView)?.chatBottomLayout?.inputView ?: return
        val text = input.text.toString()
        if (text.isBlank()) return
        val interceptor = ChatKitClient.textInterceptor
        val proceed = {
            input.setText("")
            send(V2NIMMessage(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, text))
        }
        if (interceptor == null) {
            proceed()
            return
        }
        interceptor.onBeforeTextSend(requireActivity(), text, object : IChatTextSendInterceptor.Callback {
            override fun onProceed() { proceed() }
            override fun onCancel() {}
        })
    }

    private fun onCaptured(bitmap: Bitmap) {
        val file = File(requireContext().cacheDir, "chat_capture_" + System.currentTimeMillis() + ".jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val sendImage = { send(V2NIMMessage(V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE, null, V2NIMMessageAttachment(file.path))) }
        val interceptor = ChatKitClient.imageInterceptor ?: return sendImage()
        interceptor.onCapturedImage(requireActivity(), file.path, object : IChatCapturedImageInterceptor.Callback {
            override fun onProceed() { sendImage() }
            override fun onCancel() {}
        })
    }

    /** Runs the before-send hook, sends, then tells the send-result hook. */
    private fun send(message: V2NIMMessage) {
        val me = NimCloud.account ?: return Toast.makeText(requireContext(), "Not logged in", Toast.LENGTH_SHORT).show()
        val params = MessageSendParams(message, "$me|1|$peerId")
        val finalParams = IMKitCustomFactory.beforeSendCallback?.beforeSend(params) ?: params
        ChatRepo.sendMessage(finalParams.message, peerId, object : FetchCallback<V2NIMMessage> {
            override fun onSuccess(data: V2NIMMessage?) {
                IMKitCustomFactory.sendResultCallback?.onSuccess(data)
                refresh()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                IMKitCustomFactory.sendResultCallback?.onError(errorCode, errorMsg)
                context?.let { Toast.makeText(it, errorMsg ?: "send failed", Toast.LENGTH_SHORT).show() }
            }
        })
    }
}
