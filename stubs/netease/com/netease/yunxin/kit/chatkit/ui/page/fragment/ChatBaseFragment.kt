// Stand-in for the chat kit's chat page base: a tap on a quoted message goes to its listener.
package com.netease.yunxin.kit.chatkit.ui.page.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

open class ChatBaseFragment : Fragment() {
    var onReplyClick: ((IMMessageInfo) -> Unit)? = null

    companion object {
        @JvmStatic
        fun i(fragment: ChatBaseFragment, info: IMMessageInfo, v: View?) {
            fragment.onReplyClick?.invoke(info)
        }

        /** The title bar's back: leaves the chat as the system back does. */
        @JvmStatic fun l(fragment: ChatBaseFragment, view: View) {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
