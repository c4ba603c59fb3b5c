/*
 * Logs seeded accounts in through the real login screen and opens another account's profile on the
 * same driver. It then reads the screen dump and toasts to see how the contact row behaves. The
 * server-mode test changes a setting on the shared test server, so it restores the old value even
 * when an assertion fails.
 */
package com.welronix.dmg.ui.person

import android.content.Intent
import android.widget.TextView
import com.welronix.dmg.devtools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The WeChat/QQ reveal on a profile: VIPs see it, others watch a reward video, server modes refuse it. */
@RunWith(RobolectricTestRunner::class)
class PersonShowActivityTest {
    private val d = AppDriver()

    /** Logs in through the login screen, then opens [userId]'s profile. */
    private fun openProfile(mobile: String, userId: String) {
        d.launch()
        d.tap("btnAgree")
        // Toggles the login mode until the password form shows, whatever mode the screen opens in.
        while (!d.view("formPwd").isShown) d.tap("tvSwitchMode")
        d.type("etPhone", mobile)
        d.type("etPassword", "123456")
        d.tap("btnAgree")
        d.tap("btnSubmit")
        d.start(Intent(d.current, PersonShowActivity::class.java).putExtra("userId", userId))
    }

    @Test
    fun nonVipRevealRunsTheRewardVideoThenShowsTheContact() {
        openProfile("13800000001", "10005")
        d.tap("btnVipLook")
        d.tap("btnRight")
        // The reward video is the stub ad view, found by its "Ad" label.
        assertTrue(d.screen().contains("\"Ad\""))
        d.tap("Close")
        assertEquals("微信：tangtang", (d.view("tvMessage") as TextView).text.toString())
        assertEquals("已获得奖励", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vipSeesTheContactAtOnce() {
        openProfile("13800000002", "10001")
        assertFalse(d.screen().contains("btnVipLook"))
        assertTrue(d.screen().contains("\"xiaoyu_24\""))
    }

    @Test
    fun serverAppModeRefusesTheReveal() {
        // setConfig returns the previous value, which the finally block writes back for the tests
        // that follow.
        val old = AppDriver.server.setConfig("appMode", "1")
        try {
            openProfile("13800000001", "10005")
            // The profile offers no WeChat/QQ row to reveal.
            val screen = d.screen()
            assertTrue(screen.contains("\"糖糖\""))
            assertFalse(screen.contains("\"微信\"") || screen.contains("\"QQ\"") || screen.contains("btnVipLook"))
        } finally {
            AppDriver.server.setConfig("appMode", old)
        }
    }
}
