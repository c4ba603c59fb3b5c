// Stand-in for the chat kit's input area: a text input, a send button and a row of input actions, under the kit's ids.
package com.netease.yunxin.kit.chatkit.ui.normal.view

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.netease.yunxin.kit.chatkit.ui.R
import com.netease.yunxin.kit.common.ui.action.ActionItem

class MessageBottomLayout(context: Context) : LinearLayout(context) {
    val inputView = EditText(context).apply { id = R.id.chat_message_input_et; hint = "Message" }
    val sendButton = Button(context).apply { id = R.id.chat_message_send_btn; text = "Send" }
    private val actionContainer = LinearLayout(context).apply { id = R.id.chat_message_action_container }

    init {
        id = R.id.chat_message_input_root
        orientation = VERTICAL
        val bar = LinearLayout(context).apply { id = R.id.chat_message_input_bar_layout }
        bar.addView(inputView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val switchLayout = FrameLayout(context).apply { id = R.id.chatMsgInputSwitchLayout }
        switchLayout.addView(ImageView(context).apply { id = R.id.chatMsgInputSwitch })
        bar.addView(switchLayout)
        bar.addView(ImageView(context).apply { id = R.id.chatMsgInputAIHelper })
        bar.addView(sendButton)
        addView(bar)
        addView(actionContainer)
    }

    /** Shows one button per input action; a tap passes the action name to [onAction]. */
    fun setActions(actions: List<ActionItem>, onAction: (String) -> Unit) {
        actionContainer.removeAllViews()
        for (item in actions) {
            actionContainer.addView(Button(context).apply {
                text = item.action.removePrefix("ACTION_TYPE_").lowercase()
                if (item.iconResId != 0) setCompoundDrawablesWithIntrinsicBounds(item.iconResId, 0, 0, 0)
                setOnClickListener { onAction(item.action) }
            })
        }
    }

    /** Folds the input away: drops focus and hides the soft keyboard. */
    fun collapse(hideKeyboard: Boolean) {
        inputView.clearFocus()
        if (hideKeyboard) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    fun setMute(mute: Boolean) {
        inputView.isEnabled = !mute
        sendButton.isEnabled = !mute
        for (i in 0 until actionContainer.childCount) actionContainer.getChildAt(i).isEnabled = !mute
    }

    companion object {
        /** True when [permission] is held; otherwise asks for it from the hosting activity and gives false. */
        @JvmStatic fun f(layout: MessageBottomLayout, permission: String): Boolean {
            if (ContextCompat.checkSelfPermission(layout.context, permission) == PackageManager.PERMISSION_GRANTED) return true
            (layout.context as? Activity)?.let { ActivityCompat.requestPermissions(it, arrayOf(permission), 0) }
            return false
        }
    }
}
