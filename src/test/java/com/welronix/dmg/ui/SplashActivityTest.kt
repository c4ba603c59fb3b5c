package com.welronix.dmg.ui

import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.login.LoginActivity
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
        assertTrue(driver.screen().contains("[dialog]"))
        driver.tap("btnAgree")
        assertTrue(prefs.splashPrivacyAgreed)
        assertTrue(splash.isFinishing)
        assertEquals(LoginActivity::class.java, driver.current!!.javaClass)
    }

    @Test
    fun storedConsentSkipsTheDialog() {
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
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("exit")
            }
        })
        try {
            runCatching { driver.view("btnDisagree").performClick() }
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(splash.isFinishing)
        assertTrue(exited)
        assertFalse(prefs.splashPrivacyAgreed)
    }
}
