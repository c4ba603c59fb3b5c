/*
 * Drives the login screen for registration, password login, code login and failed attempts. Each
 * test stores privacy consent first, so launching passes the splash and lands on LoginActivity,
 * and the checks read toasts, prefs and the screen the driver ends on. Codes come from the test
 * server through lastCode, and the agreement box must be ticked before any submit is accepted.
 */
package com.welronix.dmg.ui.login

import android.widget.TextView
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = DmgPrefs(app)
    private val driver = AppDriver()

    /**
     * Stored consent makes the splash skip its dialog, so every test starts on the login screen.
     */
    @Before
    fun toLogin() {
        prefs.splashPrivacyAgreed = true
        driver.launch()
        assertEquals(LoginActivity::class.java, driver.current!!.javaClass)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun registerThenPasswordLogin() {
        val mobile = "13900000101"
        driver.tap("btnAgree")
        driver.type("etPhone", mobile)
        driver.tap("btnGetCode")
        // The get-code button is disabled once a code has been sent.
        assertFalse(driver.view("btnGetCode").isEnabled)
        driver.type("etCode", AppDriver.server.lastCode(mobile))
        driver.type("etPassword", "pw1234")
        driver.tap("btnSubmit")
        assertEquals(app.getString(R.string.register_success), toast())
        // The password form takes over, filled with what was registered.
        assertEquals(mobile, (driver.view("etPhone") as TextView).text.toString())
        // The submit button now carries the password-login label, showing the password form is
        // active.
        assertEquals(app.getString(R.string.login_pwd), (driver.view("btnSubmit") as TextView).text)
        // The second submit logs in with the prefilled mobile and password.
        driver.tap("btnSubmit")
        assertEquals(app.getString(R.string.login_success), toast())
        // A successful login stores both the logged-in flag and a non-blank token.
        assertTrue(prefs.isLoggedIn && !prefs.token.isNullOrBlank())
        // A new account has no avatar or sex yet.
        assertEquals(CompletePersonSexActivity::class.java, driver.current!!.javaClass)
    }

    @Test
    fun codeLoginWithTheServersCode() {
        val mobile = "13800000002"
        driver.tap("btnAgree")
        driver.tap("tvSwitchMode")
        // Two switches end on the code-login form; one switch, as in the last test, ends on the
        // password form.
        driver.tap("tvSwitchMode")
        driver.type("etPhone", mobile)
        driver.tap("btnGetCode")
        driver.type("etCode", AppDriver.server.lastCode(mobile))
        driver.tap("btnSubmit")
        assertEquals(app.getString(R.string.login_success), toast())
        // The mobile used to log in is stored as the account.
        assertEquals(mobile, prefs.account)
        assertEquals(HomeActivity::class.java, driver.current!!.javaClass)
    }

    @Test
    fun errorsShowAndKeepTheSessionEmpty() {
        driver.tap("tvSwitchMode")
        driver.type("etPhone", "13800000003")
        driver.type("etPassword", "wrong-password")
        driver.tap("btnSubmit")
        // Submitting before ticking the agreement box is refused with its toast, before any login
        // is tried.
        assertEquals(app.getString(R.string.login_toast_need_agree), toast())
        driver.tap("btnAgree")
        driver.tap("btnSubmit")
        // The server's error text for a wrong password is shown as the toast as it is.
        assertEquals("密码错误", toast())
        assertFalse(prefs.isLoggedIn)
        assertEquals(LoginActivity::class.java, driver.current!!.javaClass)
    }
}
