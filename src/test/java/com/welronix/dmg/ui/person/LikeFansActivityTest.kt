/*
 * Checks that the person centre's two like counters open LikeFansActivity with the server's lists.
 * It uses a new user who likes account 10002 before the centre opens, so one list holds that
 * account and the other stays empty.
 */
package com.welronix.dmg.ui.person

import android.view.View
import android.widget.TextView
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.devtools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LikeFansActivityTest {
    @Test
    fun countersOpenTheServersLikeLists() {
        val d = AppDriver()
        d.personCentreOfNewUser { DmgSerInterface.likeUser("10002") }
        // Counter labels are count, newline, caption, so the tap matches the whole text.
        d.tap("1\n我喜欢的")
        assertEquals(LikeFansActivity::class.java, d.current!!.javaClass)
        assertTrue(d.screen().contains("tvNick MaterialTextView \"阿杰\""))
        d.back()
        d.tap("0\n喜欢我的")
        assertEquals("喜欢我的", (d.view("tvTitle") as TextView).text.toString())
        assertEquals(View.VISIBLE, d.view("tvEmpty").visibility)
        assertFalse(d.screen().contains("tvNick"))
    }
}
