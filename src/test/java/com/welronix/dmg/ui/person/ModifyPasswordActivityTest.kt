/*
 * Changes a new user's password through the verification-code form, then checks the new password
 * in the stored prefs and against the server, where the old one must be refused.
 */
package com.welronix.dmg.ui.person

import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.devtools.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModifyPasswordActivityTest {
    @Test
    fun changedPasswordLogsIn() {
        val d = AppDriver()
        val mobile = d.personCentreOfNewUser("123456")
        d.tap("修改密码")
        d.tap("btnGetCode")
        // Reads the code the test server recorded for this mobile when btnGetCode asked for one.
        d.type("etCode", AppDriver.server.lastCode(mobile))
        d.type("etPwd", "abc789")
        d.tap("btnSubmit")
        assertEquals(PersonCenterActivity::class.java, d.current!!.javaClass)
        assertEquals("abc789", DmgPrefs(RuntimeEnvironment.getApplication()).password)
        runBlocking {
            assertEquals(mobile, DmgSerInterface.pwdLogin(mobile, "abc789").userMobile)
            // runCatching turns the refused login into a failure result instead of ending the
            // test.
            assertTrue(runCatching { DmgSerInterface.pwdLogin(mobile, "123456") }.isFailure)
        }
    }
}
