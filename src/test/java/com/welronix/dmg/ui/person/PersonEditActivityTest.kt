/*
 * Edits a new user's nickname, age and job from the person centre, then opens the profile screen
 * to see the saved values.
 */
package com.welronix.dmg.ui.person

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.welronix.dmg.devtools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PersonEditActivityTest {
    /**
     * Picks [label] in the newest AlertDialog's list by its item text; first throws if no item
     * matches, so a missing label fails the test there.
     */
    private fun AppDriver.pick(label: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(null, (0 until list.count).first { list.adapter.getItem(it) == label }, 0)
        settle(200)
    }

    @Test
    fun editedFieldsComeBackFromUserInfoDetail() {
        val d = AppDriver()
        d.personCentreOfNewUser()
        d.tap("编辑资料")
        d.tapRow("昵称")
        d.type("etInput", "晚风")
        d.tap("btnToolbarRight")
        d.tapRow("年龄")
        // Age and job open list dialogs, so they are chosen through pick rather than typed.
        d.pick("31")
        d.tapRow("职业")
        d.pick("教师")
        d.tap("btnToolbarRight")
        assertEquals(PersonCenterActivity::class.java, d.current!!.javaClass)
        (d.current as PersonCenterActivity).headerRoot.performClick()
        d.settle()
        // The profile screen reads user/userInfoDetail.
        assertEquals(PersonShowActivity::class.java, d.current!!.javaClass)
        assertEquals("晚风", (d.view("tvNick") as TextView).text.toString())
        val rows = d.screen()
        // The screen dump quotes each text, so the quotes keep 31 from matching inside longer
        // numbers.
        assertTrue(rows.contains("\"31\"") && rows.contains("\"教师\""))
    }
}
