/*
 * Checks the alerts that the server config brings after login. The server's own config gives only
 * the one-time use-intro alert, which leads to Settings and does not show again. A reply with a
 * raised version is then applied through DmgServerConfigManager and its alerts shown by hand,
 * which must bring up the update alert.
 */
package com.welronix.dmg.ui.home

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.config.ConfigActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServerConfigAlertTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val d = AppDriver()
    /**
     * The cast fails if no view with that id is on screen, so each call also asserts that an alert
     * is shown.
     */
    private fun message() = (d.view("tvMessage") as TextView).text.toString()

    @Test
    fun aHigherServerVersionShowsTheUpdateAlert() {
        d.login("13800000002")
        // The server's own config (version 41) brings only the one-time use-intro alert, which leads to Settings.
        assertEquals(app.getString(R.string.server_config_use_intro_message), message())
        d.tap("btnRight")
        assertEquals(ConfigActivity::class.java, d.current!!.javaClass)
        d.back()
        // The use-intro alert shows only once; after Settings it is gone.
        assertFalse(d.screen().contains(app.getString(R.string.server_config_use_intro_message)))
        // A reply naming a higher version, applied as the app applies the server's reply.
        val reply = runBlocking { DmgSerInterface.fetchServerConfig() }!!
        // Adding a pair to the map replaces the value of its "version" key, giving 42, one above
        // the server's 41, and the result is applied like a fetched reply.
        DmgServerConfigManager.applyFromMap(reply + ("version" to "42"))
        // This reply did not come through the app's own fetch, so the alerts are shown here by
        // hand.
        DmgServerConfigManager.showPostConfigAlerts(d.current as FragmentActivity)
        d.settle(300)
        assertEquals(app.getString(R.string.server_config_update_default), message())
    }
}
