/*
 * Checks youth mode end to end: a PIN turns it on, the daily time limit then blocks the social
 * screens from Home's carousel, a wrong PIN is refused and the right one turns it off. The toggle
 * helper opens YouthModeActivity, picks enable or disable by the current state and answers each
 * PIN dialog in turn. The online screen, opened from the carousel's first entry, is the one
 * checked as blocked and then allowed.
 */
package com.welronix.dmg.ui.config

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import app.dialog.YouthMode
import com.welronix.dmg.R
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.home.HomeActivity
import com.welronix.dmg.ui.online.OnlineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class YouthModeActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val d = AppDriver()

    /**
     * Enabling here is given the same PIN twice, one per dialog, while disabling takes a single
     * PIN; each extra PIN answers one more dialog.
     */
    private fun toggle(pin: String, vararg more: String) {
        d.start(Intent(app, YouthModeActivity::class.java))
        d.tap(app.getString(if (YouthMode.isYouthModeOn(app)) R.string.youth_mode_disable else R.string.youth_mode_enable))
        for (p in listOf(pin, *more)) {
            ((d.view("custom") as ViewGroup).getChildAt(0) as EditText).setText(p)
            d.tap("button1")
        }
        d.back()
    }

    private fun openOnlineFromTheCarousel() {
        (d.view("carousel") as ViewGroup).getChildAt(0).performClick()
        d.settle()
    }

    @Test
    fun pinTurnsYouthModeOnAndTheSamePinOff() {
        d.login("13800000001")
        // The left button closes Home's first-use tip, which would otherwise cover the carousel.
        d.tap("btnLeft")
        toggle("1234", "1234")
        assertTrue(YouthMode.isYouthModeOn(app))
        // Past the 40 minutes of a day the social screens are refused.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(41))
        openOnlineFromTheCarousel()
        // The blocked screen never opens: the driver stays on Home and a toast explains why.
        assertEquals(HomeActivity::class.java, d.current!!.javaClass)
        assertEquals(app.getString(R.string.youth_mode_blocked), ShadowToast.getTextOfLatestToast())
        // A wrong PIN keeps youth mode on and shows a toast.
        toggle("4321")
        assertEquals(app.getString(R.string.youth_mode_pin_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue(YouthMode.isYouthModeOn(app))
        toggle("1234")
        assertFalse(YouthMode.isYouthModeOn(app))
        openOnlineFromTheCarousel()
        assertEquals(OnlineActivity::class.java, d.current!!.javaClass)
    }
}
