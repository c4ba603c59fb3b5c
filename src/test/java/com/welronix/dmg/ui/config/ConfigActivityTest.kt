/*
 * Exercises the settings screen under Robolectric: its switches, its rows that open pages, logout
 * and account cancellation. Helpers find a switch through its label's row, click rows and open the
 * online list to read which users it shows. Switch changes are checked in DmgConfigManager.config
 * and, for the auth-only switch, after a reload of the stored config. The last test signs up a new
 * account through the splash and login screens before cancelling it, so later logins with that
 * mobile must fail.
 */
package com.welronix.dmg.ui.config

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.SwitchCompat
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.common.DmgWebActivity
import com.welronix.dmg.ui.login.LoginActivity
import com.welronix.dmg.ui.online.OnlineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConfigActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val d = AppDriver()

    /**
     * Returns the started activity, which lets a test check afterwards whether the screen
     * finished.
     */
    private fun openSettings() = d.start(Intent(app, ConfigActivity::class.java))
    /**
     * A switch is found as the second child of the row that holds its label; a change in the row's
     * child order breaks this lookup.
     */
    private fun switchOf(label: String) = (d.view(label).parent as ViewGroup).getChildAt(1) as SwitchCompat
    /**
     * Rows take their clicks on the label's parent view, and settling lets the screen that the row
     * opens come up.
     */
    private fun tapRow(label: String) { (d.view(label).parent as View).performClick(); d.settle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    /**
     * Opens the online list, reads its nicknames and backs out, so the caller is left on the
     * screen it was on before.
     */
    private fun onlineNicks(): List<String?> {
        val online = d.start(Intent(app, OnlineActivity::class.java)) as OnlineActivity
        val nicks = online.adapter.users.map { it.userNickName }
        d.back()
        return nicks
    }

    @Test
    fun authOnlySwitchSurvivesARestartAndFiltersTheOnlineList() {
        d.login("13800000001")
        // Default: the other sex only, so both men of the seed.
        assertEquals(setOf("阿杰", "老周"), onlineNicks().toSet())
        openSettings()
        switchOf(app.getString(R.string.config_user_auth)).performClick()
        d.back()
        // Reinitialising the config manager reloads what the switch stored, so the next check
        // reads the persisted value and not the in-memory one.
        DmgConfigManager.init(app) // what the application does at the next start
        openSettings()
        assertTrue(switchOf(app.getString(R.string.config_user_auth)).isChecked)
        d.back()
        // With the auth-only switch on, one of the two seeded men drops out of the list.
        assertEquals(setOf("阿杰"), onlineNicks().toSet())
    }

    @Test
    fun theLastSexOfAListingStaysOn() {
        openSettings()
        // The other-sex switch starts on and same-sex off, so this click tries to turn off the
        // only sex left.
        val other = switchOf(app.getString(R.string.config_diff_sex_tree))
        other.performClick()
        assertTrue(other.isChecked)
        assertTrue(DmgConfigManager.config.isDiffrentSexDraveno)
        // The click is undone with a toast, leaving both the switch and the stored config on.
        assertEquals(app.getString(R.string.config_sex_required), toast())
    }

    @Test
    fun oneTreeHoleSwitchFollowsTheDialogsAnswer() {
        openSettings()
        val one = switchOf(app.getString(R.string.config_one_draveno))
        one.performClick()
        // The dialog's right button confirms turning the switch on.
        d.tap("btnRight") // 确定
        assertTrue(one.isChecked)
        assertTrue(DmgConfigManager.config.isOneDraveno)
        // Turning the switch off takes one click and no dialog; the next click asks again.
        one.performClick() // off needs no dialog
        one.performClick()
        // The dialog's left button cancels, which leaves the switch off.
        d.tap("btnLeft") // 取消
        assertFalse(one.isChecked)
        one.performClick()
        // Dismissing the dialog with back is treated as no answer: the switch and the stored
        // config stay off.
        d.back()
        assertFalse(one.isChecked)
        assertFalse(DmgConfigManager.config.isOneDraveno)
    }

    @Test
    fun privacyOpensItsWebPage() {
        openSettings()
        tapRow(app.getString(R.string.privacy_title))
        val page = d.current as DmgWebActivity
        assertEquals(app.getString(R.string.privacy_title), page.getTitleText())
        // The web view must have loaded the same url the page reports.
        assertEquals(page.url, shadowOf(page.webView as WebView).lastLoadedUrl)
    }

    @Test
    fun logoutReturnsToLogin() {
        d.login("13800000001")
        openSettings()
        d.tap(app.getString(R.string.config_logout))
        assertEquals(LoginActivity::class.java, d.current!!.javaClass)
        assertEquals(app.getString(R.string.config_logout_success), toast())
        // Logout clears the logged-in flag in prefs as well as returning to login.
        assertFalse(DmgPrefs(app).isLoggedIn)
    }

    @Test
    fun cancelAccountDeletesItOnTheServer() {
        val mobile = "13900000901"
        DmgPrefs(app).splashPrivacyAgreed = true
        d.launch()
        // The login screen's agreement box must be ticked before it accepts a submit.
        d.tap("btnAgree")
        d.type("etPhone", mobile)
        d.tap("btnGetCode")
        d.type("etCode", AppDriver.server.lastCode(mobile))
        d.type("etPassword", "123456")
        // The first submit registers; the second logs in through the password form that
        // registration leaves filled.
        d.tap("btnSubmit")
        d.tap("btnSubmit")
        assertTrue(DmgPrefs(app).isLoggedIn)
        val settings = openSettings()
        tapRow(app.getString(R.string.config_cancel_account))
        // The confirmation dialog's right button confirms the cancellation.
        d.tap("btnRight")
        assertTrue(settings.isFinishing)
        assertFalse(DmgPrefs(app).isLoggedIn)
        // Logging in again with the cancelled account leaves the driver on the login screen and
        // not logged in, which shows the server deleted it.
        d.login(mobile)
        assertEquals(LoginActivity::class.java, d.current!!.javaClass)
        assertFalse(DmgPrefs(app).isLoggedIn)
    }
}
