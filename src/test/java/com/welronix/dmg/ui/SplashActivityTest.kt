/*
 * Drives the splash screen through AppDriver under Robolectric and checks where each kind of start
 * leads. A first start shows the privacy dialog, agreeing stores consent in DmgPrefs, refusing
 * ends the process, and a stored session is restored through the server. Each test builds its own
 * driver and launches the splash, then reads the prefs and SessionManager state that the screens
 * wrote. The prefs getter builds a new DmgPrefs over the application on every read, so each check
 * sees what was stored last.
 */
package com.welronix.dmg.ui

import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.home.HomeActivity
import com.welronix.dmg.ui.login.CompletePersonSexActivity
import com.welronix.dmg.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val prefs get() = DmgPrefs(RuntimeEnvironment.getApplication())

    @Test
    fun agreeStoresConsentAndOpensLogin() {
        val driver = AppDriver()
        val splash = driver.launch()
        // The driver's screen dump marks an open dialog with "[dialog]", so a first start without
        // stored consent must contain it.
        assertTrue(driver.screen().contains("[dialog]"))
        driver.tap("btnAgree")
        assertTrue(prefs.splashPrivacyAgreed)
        assertTrue(splash.isFinishing)
        // Agreeing both finishes the splash and opens the login screen; the splash itself is not
        // what stays on top.
        assertEquals(LoginActivity::class.java, driver.current!!.javaClass)
    }

    @Test
    fun storedConsentSkipsTheDialog() {
        // Storing the flag before launch is what makes the start skip the dialog.
        prefs.splashPrivacyAgreed = true
        val driver = AppDriver()
        driver.launch()
        assertFalse(driver.screen().contains("[dialog]"))
        assertEquals(LoginActivity::class.java, driver.current!!.javaClass)
    }

    @Test
    fun disagreeClosesTheApp() {
        val driver = AppDriver()
        val splash = driver.launch()
        var exited = false
        // Disagree ends the process; the test keeps the JVM and records the attempt.
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check is allowed, so only an exit attempt is intercepted
            // while this manager is installed.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exited = true
                // Throwing keeps the exit from reaching the JVM; runCatching around the click
                // swallows this exception.
                throw SecurityException("exit")
            }
        })
        try {
            runCatching { driver.view("btnDisagree").performClick() }
        } finally {
            // The manager is removed in finally, so later tests run without it even if the click
            // fails in another way.
            System.setSecurityManager(null)
        }
        assertTrue(splash.isFinishing)
        assertTrue(exited)
        // Refusing must leave the consent flag unset.
        assertFalse(prefs.splashPrivacyAgreed)
    }

    @Test
    fun storedSessionLogsInThroughQueryInfo() {
        prefs.splashPrivacyAgreed = true
        val mobile = "13900000301"
        // The bare read of AppDriver.server is evaluated only for its side effect, ahead of API
        // calls that go through no driver.
        AppDriver.server
        val user = runBlocking {
            DmgSerInterface.sendPhoneCode(mobile)
            // Registration needs the code the server last issued for this mobile, read back
            // through lastCode.
            DmgSerInterface.register(mobile, "pw1234", AppDriver.server.lastCode(mobile))
            // applyLogin stores the login result, mobile and password into prefs, as a login
            // through the screens would.
            DmgSerInterface.pwdLogin(mobile, "pw1234").also { SessionManager.applyLogin(prefs, it, mobile, "pw1234") }
        }
        // A new start holds only what was stored: the flag and the token.
        SessionManager.currentUser = null
        val driver = AppDriver()
        driver.launch()
        // The user restored from storage is the one just registered, so the splash logged in with
        // the stored token.
        assertEquals(user.userId, SessionManager.currentUser!!.userId)
        // The new account has neither avatar nor sex yet, so the start ends on
        // CompletePersonSexActivity.
        assertEquals(CompletePersonSexActivity::class.java, driver.current!!.javaClass)

        // Once the server holds an avatar and a sex, the next start goes Home.
        runBlocking { DmgSerInterface.updateUser(SessionManager.buildUpdateUserBody("${AppDriver.server.baseUrl()}/a.png", "2", "n")) }
        // Cleared again so the next launch must restore the user from storage and reread the
        // updated profile.
        SessionManager.currentUser = null
        assertEquals(HomeActivity::class.java, AppDriver().also { it.launch() }.current!!.javaClass)
    }
}
