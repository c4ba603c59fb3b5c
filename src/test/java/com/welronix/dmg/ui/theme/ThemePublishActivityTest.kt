/*
 * Publishes dynamics as a freshly registered account: one goes into a chosen circle and is read
 * back from that circle's feed, and two must be refused by the form. themeOfNewUser registers and
 * logs in through DmgSerInterface and SessionManager directly, then starts ThemeActivity on a new
 * AppDriver.
 */
package com.welronix.dmg.ui.theme

import android.content.Intent
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.devtools.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

/** A new account, logged in with the calls LoginActivity makes (no seeded account changes), on the theme screen. */
private fun themeOfNewUser(): AppDriver {
    val app = RuntimeEnvironment.getApplication()
    // nextInt excludes its upper bound, so the suffix has seven digits and the mobile eleven, for
    // example 1396 followed by 4821734.
    val mobile = "1396" + Random.nextInt(1_000_000, 9_999_999)
    val server = AppDriver.server
    runBlocking {
        // The code must be sent first, since register reads it back from the test server's record.
        DmgSerInterface.sendPhoneCode(mobile)
        DmgSerInterface.register(mobile, "123456", server.lastCode(mobile))
        SessionManager.applyLogin(DmgPrefs(app), DmgSerInterface.pwdLogin(mobile, "123456"), mobile, "123456")
    }
    return AppDriver().apply { start(Intent(app, ThemeActivity::class.java)) }
}

@RunWith(RobolectricTestRunner::class)
class ThemePublishActivityTest {
    @Test
    fun publishedDynamicShowsInItsCirclesFeed() {
        val d = themeOfNewUser()
        // The settings' same-sex switch for topics too, so the feed filters by no sex.
        DmgConfigManager.config.isSameSexTopic = true
        DmgConfigManager.save()
        d.tap("btnToolbarRight")
        // This is the third topic's container, which matches the circleId 3 read on the feed
        // screen below.
        d.tap("topicContainer#2") // 旅行
        d.type("etContent", "山顶看日出")
        d.tap("btnSubmit")
        assertTrue(d.screen().contains("已提交，审核通过后展示"))
        d.tap("btnRight")
        assertEquals(ThemeActivity::class.java, d.current!!.javaClass)
        d.tap("rvList#2")
        assertEquals("3", d.current!!.intent.getStringExtra("circleId"))
        assertTrue(d.screen().contains("\"山顶看日出\""))
    }

    @Test
    fun emptyOrGappedTextIsRefused() {
        val d = themeOfNewUser()
        d.tap("btnToolbarRight")
        // Blanks alone count as empty, and inner blank lines are refused as line breaks; both
        // refusals leave the form open with no dialog.
        d.type("etContent", "  ")
        d.tap("btnSubmit")
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        d.type("etContent", "第一行\n\n第三行")
        d.tap("btnSubmit")
        assertEquals("内容不能含换行", ShadowToast.getTextOfLatestToast())
        assertFalse(d.screen().contains("[dialog]"))
        assertEquals(ThemePublishActivity::class.java, d.current!!.javaClass)
    }
}
