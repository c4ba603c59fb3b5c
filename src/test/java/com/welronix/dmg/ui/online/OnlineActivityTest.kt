/*
 * Checks OnlineActivity's list against the test server: newest logins first by default, distance
 * order after the segment tap, a tap that replaces a load still pending, and a like that reaches
 * the server. Each test makes its own AppDriver, logs in through the API and opens the carousel's
 * 在线 entry before reading the activity's adapter.
 */
package com.welronix.dmg.ui.online

import android.widget.TextView
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.home.openFromCarousel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnlineActivityTest {
    @Test
    fun rowsSortByActivityOrByDistance() {
        val d = AppDriver()
        d.loginByApi("13800000002")
        d.openFromCarousel("在线")
        val online = d.current as OnlineActivity
        // A missing or non-numeric loginTime fails here rather than in the order check.
        val times = online.adapter.users.map { it.loginTime!!.toLong() }
        assertEquals(3, times.size)
        // A list equal to its own descending sort is newest first: [300, 200, 100] passes and
        // [200, 300, 100] fails.
        assertEquals(times.sortedDescending(), times)
        assertFalse((d.view("tvLoginMeta") as TextView).text.endsWith("km"))
        d.tap("btnSegmentDistance")
        assertTrue(DmgConfigManager.config.isDistanceOnline)
        assertEquals(listOf("小雨", "晴天", "糖糖"), online.adapter.users.map { it.userNickName })
        assertTrue((d.view("tvLoginMeta") as TextView).text.endsWith("km"))
    }

    @Test
    fun aSegmentTappedWhileALoadRunsListsThatSegmentsOrder() {
        val d = AppDriver()
        d.loginByApi("13800000002")
        d.openFromCarousel("在线")
        val online = d.current as OnlineActivity
        // The load started here is still waiting for the main thread when the tap reloads the list.
        online.reload()
        d.tap("btnSegmentDistance")
        assertEquals(listOf("小雨", "晴天", "糖糖"), online.adapter.users.map { it.userNickName })
        // The tap's load replaced the pending one, so the loading flag is clear once that load
        // lands.
        assertFalse(online.loading)
        // The replaced load ends quietly, with no failure toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun likingAUserPutsItInTheServersLikeList() {
        val d = AppDriver()
        d.loginByApi()
        d.openFromCarousel("在线")
        val online = d.current as OnlineActivity
        val first = online.adapter.users[0]
        d.tap("btnLike")
        // The row's flag changes right after the tap, before the server list is read.
        assertEquals("1", online.adapter.users[0].userIsLike)
        assertEquals(listOf(first.userId), runBlocking { DmgSerInterface.getLikeFansList("2", 1) }.map { it.userId })
    }
}
