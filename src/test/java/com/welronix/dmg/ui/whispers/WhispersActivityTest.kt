/*
 * Publishes a whisper from the 说悄悄话 screen and checks it on the server, or checks that an empty
 * one is refused. Before each test a new account logs in through the API and the screen opens, so
 * mine sees only this test's posts.
 */
package com.welronix.dmg.ui.whispers

import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.home.openFromCarousel
import com.welronix.dmg.ui.home.showAllTreeHoles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WhispersActivityTest {
    private val d = AppDriver()

    @Before
    fun open() {
        d.loginByApi()
        showAllTreeHoles()
        d.openFromCarousel("说悄悄话")
    }

    /**
     * Filters the first page of tree holes to the logged-in user's own; currentUser!! throws if no
     * one is logged in.
     */
    private fun mine() = runBlocking { DmgSerInterface.getDraveNo(1) }.filter { it.userId == SessionManager.currentUser!!.userId }

    @Test
    fun publishedTreeHoleComesBackFromGetDraveNo() {
        val whispers = d.current as WhispersActivity
        d.type("etContent", "今晚的月亮很好看")
        d.tap("btnSubmit")
        // Closing the alert is what finishes the screen.
        d.tap("btnRight")
        assertTrue(whispers.isFinishing)
        assertEquals(listOf("今晚的月亮很好看"), mine().map { it.draveNoText })
    }

    @Test
    fun emptyWhisperIsRefused() {
        d.tap("btnSubmit")
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertFalse(d.current!!.isFinishing)
        assertTrue(mine().isEmpty())
    }
}
