/*
 * Opens Home's luck tab for a seeded man, taps the first card and checks that LuckShowActivity
 * shows that card's nickname and its income range.
 */
package com.welronix.dmg.ui.luck

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welronix.dmg.devtools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuckShowActivityTest {
    @Test
    fun aLuckCardOpensItsDetail() {
        val d = AppDriver().apply { login("13800000004"); tap("btnLeft") }
        (d.view("tabLayout") as TabLayout).getTabAt(1)!!.select()
        d.settle(600)
        val card = (d.view("rvLuck") as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // The nickname is read from the card before the tap, to compare with the detail screen's.
        val nick = card.findViewById<TextView>(com.welronix.dmg.R.id.tvNick).text.toString()
        card.performClick()
        d.settle()
        assertEquals(LuckShowActivity::class.java, d.current!!.javaClass)
        assertEquals(nick, (d.view("tvNick") as TextView).text.toString())
        // The seeded cards earn 10000 to 20000 a month, shown in thousands.
        assertTrue(d.screen().contains("\"10-20\""))
    }
}
