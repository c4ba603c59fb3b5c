// Stand-in for the chat kit's base chat screen: a tap on a message's reply or pin entry goes to its listener.
package com.netease.yunxin.kit.chatkit.ui.page.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

open class ChatBaseFragment : Fragment() {
    var onMessageEntryClick: ((IMMessageInfo) -> Unit)? = null

    companion object {
        @JvmStatic fun i(fragment: ChatBaseFragment, message: IMMessageInfo, view: View) {
            fragment.onMessageEntryClick?.invoke(message)
        }

        /** The title bar's back: leaves the chat as the system back does. */
        @JvmStatic fun l(fragment: ChatBaseFragment, view: View) {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
