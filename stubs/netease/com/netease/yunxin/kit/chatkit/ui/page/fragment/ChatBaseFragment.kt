// Stand-in for the chat kit's chat page base: a tap on a quoted message brings that message into view.
package com.netease.yunxin.kit.chatkit.ui.page.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

abstract class ChatBaseFragment : Fragment() {
    /** Scrolls the message list to [info] when the page shows it. */
    abstract fun locateMessage(info: IMMessageInfo)

    companion object {
        @JvmStatic fun i(fragment: ChatBaseFragment, info: IMMessageInfo, view: View) = fragment.locateMessage(info)
    }
}
