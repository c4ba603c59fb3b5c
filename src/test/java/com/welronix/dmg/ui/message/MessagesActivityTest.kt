package com.welronix.dmg.ui.message

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.devtools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessagesActivityTest {
    private val d = AppDriver()

    /** A reply from a tree-hole card reaches the peer: listed with its ext (the banner comes back), counted on the peer's badge. */
    @Test
    fun treeHoleReplyShowsInTheConversationListWithItsExt() {
        d.login("13800000001")
        d.tap("btnLeft")
        d.tap("rvDraveNo#0")
        d.tap("btnReply")
        // The chat's own title (a tip dialog over the chat has a tvTitle too).
        assertEquals("阿杰", d.current!!.findViewById<TextView>(com.welronix.dmg.R.id.tvTitle).text.toString())
        d.type("chat_message_input_et", "周末一起去")
        d.tap("chat_message_send_btn")
        d.back()
        // The Messages entry; its label carries the unread count once it arrives.
        d.tap("carousel#5")
        assertEquals(MessagesActivity::class.java, d.current!!.javaClass)
        // The row names the peer by its IM profile name, or by its id while that account never logged in.
        rowEndingWith(d.current!!.window.decorView, "\n周末一起去")!!.performClick()
        d.settle()
        assertEquals(DmgChatActivity::class.java, d.current!!.javaClass)
        assertTrue(d.screen().contains("tvDraveNoText MaterialTextView \"有没有一起周末爬山的\""))
        // The peer sees it as unread on home's carousel.
        SessionManager.logout(DmgPrefs(RuntimeEnvironment.getApplication()))
        d.login("13800000002")
        assertTrue(d.screen().contains("\"消息 1\""))
    }

    private fun rowEndingWith(v: View, text: String): View? =
        if (v is TextView && v.text.endsWith(text)) v.parent as View
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rowEndingWith(g.getChildAt(it), text) } }
}
