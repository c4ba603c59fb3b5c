/*
 * Checks what Home loads from the server for a seeded man and where its entries lead. The
 * tree-hole list and the luck grid are read from their adapters, and the carousel is clicked entry
 * by entry, with each started intent checked and then built into the screen it names. The last
 * test follows a tree-hole card into its quote view and on to a chat whose intent carries the tree
 * hole.
 */
package com.welronix.dmg.ui.home

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.message.DmgChatActivity
import com.welronix.dmg.ui.message.MessagesActivity
import com.welronix.dmg.ui.online.OnlineActivity
import com.welronix.dmg.ui.person.PersonCenterActivity
import com.welronix.dmg.ui.scoop.ScoopActivity
import com.welronix.dmg.ui.theme.ThemeActivity
import com.welronix.dmg.ui.whispers.WhispersActivity
import draveno.DravenoAdapter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /** Logs in as the seeded man 13800000004 and closes the first-use notice on Home. */
    private fun home() = AppDriver().apply { login("13800000004"); tap("btnLeft") }

    @Test
    fun homeShowsTreeHolesAndLuckCardsFromTheServer() {
        val d = home()
        assertEquals(HomeActivity::class.java, d.current!!.javaClass)
        val holes = ((d.view("rvDraveNo") as RecyclerView).adapter as DravenoAdapter).itemList
        // Only the holes of three user ids are listed; sorting keeps the check independent of the
        // server's order.
        assertEquals(listOf("10001", "10003", "10005"), holes.map { it.userId.orEmpty() }.sorted())
        (d.view("tabLayout") as TabLayout).getTabAt(1)!!.select()
        d.settle(600)
        val grid = d.view("rvLuck") as RecyclerView
        assertEquals(2, grid.adapter!!.itemCount)
        // The text of one seeded luck card must appear on screen.
        assertTrue(d.screen().contains("想找个能一起看电影的人"))
    }

    @Test
    fun carouselOpensEachOfItsScreens() {
        val d = home()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The list's order must match the carousel's children, because child i is expected to open
        // screen i.
        listOf(OnlineActivity::class.java, ScoopActivity::class.java, WhispersActivity::class.java, ThemeActivity::class.java,
            PersonCenterActivity::class.java, MessagesActivity::class.java).forEachIndexed { i, screen ->
            (d.view("carousel") as ViewGroup).getChildAt(i).performClick()
            // nextStartedActivity removes the intent from Robolectric's queue, so each round reads
            // only the intent its own click started.
            val intent = app.nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // The started screen is built from that intent, so it sees the same extras a real
            // start would give it.
            val opened = Robolectric.buildActivity(screen, intent).setup()
            // Not finishing right after setup means the screen accepted the intent and the
            // logged-in session.
            assertFalse(opened.get().isFinishing)
            // Each built screen is torn down before the next click.
            opened.pause().stop().destroy()
        }
    }

    @Test
    fun treeHoleCardRepliesIntoAChatWithTheTreeHole() {
        val d = home()
        val rv = d.view("rvDraveNo") as RecyclerView
        val hole = (rv.adapter as DravenoAdapter).itemList[0]
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        d.settle(300)
        // Tapping the first card opens a quote view that shows that card's text.
        assertEquals(hole.draveNoText, (d.view("tvQuote") as TextView).text.toString())
        d.tap("btnReply")
        val chat = d.current!!
        assertEquals(DmgChatActivity::class.java, chat.javaClass)
        // The chat intent carries the tree hole's author as the chat user, and a JSON extra with
        // the hole's id and a draveNoChat flag of "1".
        assertEquals(hole.userId, chat.intent.getStringExtra("extra_chat_user_id"))
        val ext = JSONObject(chat.intent.getStringExtra("extra_chat_ext_data_json")!!)
        assertEquals(hole.draveNoId, ext.getString("draveNoId"))
        assertEquals("1", ext.getString("draveNoChat"))
    }
}
