// Stand-in for the chat kit's fun-style message search page: its cancel button closes the page.
package com.netease.yunxin.kit.chatkit.ui.`fun`.page

import android.view.View
import androidx.fragment.app.FragmentActivity

open class FunChatSearchActivity : FragmentActivity() {
    companion object {
        @JvmStatic fun r(page: FunChatSearchActivity, view: View) = page.finish()
    }
}
