/*
 * Walks a newly created user from the person centre into video authentication and records two
 * takes. The first take is refused as too short, the second, two seconds long, is uploaded, and
 * the flow returns to RealAuthActivity. The test then reads the user's detail from the server to
 * confirm the authentication flag was set. The clip file written to the driver's device is what
 * each take records.
 */
package com.welronix.dmg.ui.auth

import android.Manifest
import android.view.View
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.person.personCentreOfNewUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RealAuthVideoActivityTest {
    @Test
    fun shortTakeIsRefusedLongerTakeIsUploadedAndSent() {
        val app = RuntimeEnvironment.getApplication()
        // Camera and audio permissions are granted up front, so the recording screen finds both
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val d = AppDriver()
        // The device's camera records this clip into each take.
        d.device.videoClip = File.createTempFile("clip", ".mp4").apply { deleteOnExit(); writeBytes(ByteArray(2048) { it.toByte() }) }
        d.personCentreOfNewUser()
        // The user id comes from an autoLogin with the session the person centre set up, and is
        // used for the detail query at the end.
        val userId = runBlocking { DmgSerInterface.autoLogin().userId!! }
        d.tap("视频认证")
        d.tap("btnStartShoot")
        assertEquals(RealAuthVideoActivity::class.java, d.current!!.javaClass)
        d.tap("btnStartRecord")
        d.tap("btnCompleteRecord")
        // Completing right after starting gives a take below the minimum length; it is refused
        // with a toast, and the start button shows again for a new try.
        assertEquals(app.getString(R.string.real_auth_video_too_short), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, d.view("btnStartRecord").visibility)
        d.tap("btnStartRecord")
        // Advancing the clock 2000 ms between start and complete makes this take long enough to
        // keep, so the upload button appears.
        d.settle(2000)
        d.tap("btnCompleteRecord")
        assertEquals(View.VISIBLE, d.view("btnUpload").visibility)
        d.tap("btnUpload")
        assertEquals(RealAuthActivity::class.java, d.current!!.javaClass)
        // A userIsAuth of "1" in the server's detail shows the upload was sent and accepted.
        assertEquals("1", runBlocking { DmgSerInterface.getUserDetail(userId) }!!.userIsAuth)
    }
}
