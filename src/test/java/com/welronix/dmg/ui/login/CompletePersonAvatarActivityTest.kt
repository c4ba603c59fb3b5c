/*
 * Completes the profile of a freshly registered account: sex on CompletePersonSexActivity, then a
 * bundled avatar on CompletePersonAvatarActivity, ending on Home. Sign-up and login go straight
 * through DmgSerInterface and SessionManager, and the stored profile is read back with autoLogin.
 * The checks cover the sex, the default nickname and that the uploaded avatar's bytes match the
 * bundled asset.
 */
package com.welronix.dmg.ui.login

import android.content.Intent
import com.luck.picture.lib.utils.DoubleUtils
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CompletePersonAvatarActivityTest {
    @Test
    fun completionSendsSexAndUploadedAvatar() {
        val app = RuntimeEnvironment.getApplication()
        val driver = AppDriver()
        val mobile = "13900000201"
        // The bare read of AppDriver.server is evaluated only for its side effect, ahead of API
        // calls that go through no driver.
        AppDriver.server
        // A fresh account, signed up and logged in through the app's own calls.
        val user = runBlocking {
            DmgSerInterface.sendPhoneCode(mobile)
            DmgSerInterface.register(mobile, "pw1234", AppDriver.server.lastCode(mobile))
            DmgSerInterface.pwdLogin(mobile, "pw1234").also { SessionManager.applyLogin(DmgPrefs(app), it, mobile, "pw1234") }
        }
        driver.start(Intent(app, CompletePersonSexActivity::class.java))
        driver.tap("ivMan")
        driver.tap("ivNext")
        val avatar = driver.current as CompletePersonAvatarActivity
        // Choosing the man image passes sex "1" on to the avatar screen.
        assertEquals("1", avatar.sex)
        // The gallery yields nothing here: cancelling it picks a bundled avatar. The picker's
        // double-tap guard keeps its last tap time across tests, while each test's clock starts again.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        driver.tap("ivPortrait")
        // Cancelling the empty gallery is what makes the screen fall back to its bundled avatar.
        driver.tap("ps_tv_cancel")
        driver.tap("btnStart")
        // Settling 2000 ms leaves time for the upload and the profile update to finish before Home
        // is checked.
        driver.settle(2000)
        assertEquals(HomeActivity::class.java, driver.current!!.javaClass)

        val stored = runBlocking { DmgSerInterface.autoLogin() }
        assertEquals("1", stored.userSex)
        // A new account's nickname is the app name, a dash and the user id.
        assertEquals("${app.getString(R.string.app_name)}-${user.userId}", stored.userNickName)
        // The bytes fetched from the stored avatar URL must equal the bundled asset, so the
        // uploaded file is the one that was picked.
        assertArrayEquals(app.assets.open(avatar.defaultAssetName).readBytes(), URL(stored.userAvatar).readBytes())
    }
}
