/*
 * Runs one friend request end to end across two seeded accounts on a single AppDriver, switching
 * users by logging out in between. The asker taps on the profile screen, and the receiver reaches
 * the contacts screen from home's Messages entry; each check reads the driver's dump of the
 * current views.
 */
package com.welronix.dmg.ui.message

import android.content.Intent
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.person.PersonShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DmgContactsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val d = AppDriver()

    /** 10004 asks 10003 from the profile; 10003 sees it under Apply, accepts, and finds 10004 under Friends. */
    @Test
    fun friendRequestReachesTheOtherAccountAndAcceptingListsTheFriend() {
        d.login("13800000004")
        d.start(Intent(app, PersonShowActivity::class.java).putExtra("userId", "10003"))
        d.tap("btnAddFriend")
        // Ends the asker's session in the stored prefs, so the next login runs as the receiving
        // account.
        SessionManager.logout(DmgPrefs(app))
        d.login("13800000003")
        // The Messages entry's label carries the unread count once it arrives.
        d.tap("carousel#5")
        d.tap("btnToolbarRight")
        assertEquals(DmgContactsActivity::class.java, d.current!!.javaClass)
        assertTrue(d.screen().contains("tvName MaterialTextView \"老周\""))
        // On the Apply list this accepts the request; the same button id on the Friends row later
        // opens the chat.
        d.tap("btnPrimary")
        d.tap("tabFriends")
        val friends = d.screen()
        assertTrue(friends, friends.contains("tvName MaterialTextView \"老周\""))
        d.tap("btnPrimary")
        assertEquals(DmgChatActivity::class.java, d.current!!.javaClass)
    }
}
