/*
 * Checks the gates that a chat applies on entry and on send. The free-chat gate appears once the
 * sent-message count in DmgPrefs reaches the server's freeChatNumbers, and its support button runs
 * a reward video or is refused with the first reason blocking it. Other tests cover a blacklisted
 * peer, forbidden words under the local and the server check modes, and the tip for an offending
 * incoming text. withConfig changes the shared test server's config for one block and puts the old
 * values back afterwards.
 */
package com.welronix.dmg.ui.message

import android.content.Intent
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.person.PersonShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.app.AlertDialog
import app.im.ChatLauncher
import com.netease.yunxin.kit.chatkit.repo.ChatRepo
import com.welronix.dmg.R

/** The free-chat gate on entering a chat: after freeChatNumbers sent messages, "skip" or "support" (a reward video). */
@RunWith(RobolectricTestRunner::class)
class DmgChatActivityTest {
    private val d = AppDriver()
    /**
     * A new DmgPrefs is built on every read, so the counters checked are the stored ones.
     */
    private val prefs get() = DmgPrefs(RuntimeEnvironment.getApplication())

    /** Logs in as a non-VIP through the login screen and opens the chat with user 10005 from the profile. */
    private fun openChat() {
        d.launch()
        d.tap("btnAgree")
        // The login screen opens in one of its modes; switching until the password form shows
        // works whichever that is.
        while (!d.view("formPwd").isShown) d.tap("tvSwitchMode")
        d.type("etPhone", "13800000001")
        d.type("etPassword", "123456")
        // This tap ticks the login screen's agreement box; the earlier one answered the splash
        // dialog.
        d.tap("btnAgree")
        d.tap("btnSubmit")
        // The profile of user 10005 is opened with the current screen as context, and its chat
        // button starts the chat.
        d.start(Intent(d.current, PersonShowActivity::class.java).putExtra("userId", "10005"))
        reopenChat()
    }

    private fun reopenChat() {
        // An open chat is left first, so the profile's chat button is reachable and the entry gate
        // runs again.
        if (d.current is DmgChatActivity) d.back()
        d.tap("btnChat")
    }

    /**
     * Each message gets its own text, and 200 ms of settling after each send lets it be counted.
     */
    private fun send(count: Int) = repeat(count) {
        d.type("chat_message_input_et", "hi $it")
        d.view("chat_message_send_btn").performClick()
        d.settle(200)
    }

    /** Runs [block] with server config values set, restoring them after. */
    private fun withConfig(vararg values: Pair<String, String>, block: () -> Unit) {
        // setConfig returns the value it replaced, so this pairs each key with the value to
        // restore.
        val old = values.map { it.first to AppDriver.server.setConfig(it.first, it.second) }
        try {
            block()
        } finally {
            // The server is shared across tests, so the old values are put back even when the
            // block fails.
            old.forEach { AppDriver.server.setConfig(it.first, it.second) }
        }
    }

    @Test
    fun gateAppearsAfterFreeChatNumbersMessages() {
        openChat()
        val free = DmgServerConfigManager.settings.freeChatNumbers
        // One message short of the limit, re-entering shows no gate; the next message reaches it.
        // With a limit of 5, four messages leave no dialog, and the fifth brings the count to 5
        // and the gate on entry.
        send(free - 1)
        reopenChat()
        assertFalse(d.screen().contains("[dialog]"))
        send(1)
        reopenChat()
        assertEquals(free, prefs.freeChatMessageCount)
        assertTrue(d.screen().contains("看一段视频支持我们，继续免费聊天"))
    }

    @Test
    fun supportRunsTheRewardVideoAndRecordsTheAdTime() = withConfig("freeChatNumbers" to "0") {
        openChat()
        // The right button is the support choice that starts the reward video.
        d.tap("btnRight")
        assertTrue(d.screen().contains("\"Ad\""))
        d.tap("Close")
        assertFalse(d.screen().contains("[dialog]"))
        // Closing the video records the time of the ad, in seconds, in prefs.
        assertTrue(prefs.lastAdTimestampSec > 0)
        assertFalse(d.current!!.isFinishing)
    }

    @Test
    fun supportIsRefusedForTheFirstBlockingReason() =
        withConfig("freeChatNumbers" to "0", "csjAdRewardVideo" to "", "appMode" to "1") {
            openChat()
            d.tap("btnRight")
            assertEquals("ad disabled: emptyRewardCodeId", ShadowToast.getTextOfLatestToast())
            // A refused ad records no ad time.
            assertEquals(0L, prefs.lastAdTimestampSec)
        }

    /** The entry gate's blacklist check: a peer blacklisted from his profile's menu closes the chat at once. */
    @Test
    fun blacklistedPeerClosesTheChat() {
        d.login("13800000001")
        d.start(Intent(d.current, PersonShowActivity::class.java).putExtra("userId", "10003"))
        d.tap("btnMore")
        // Item 1 of the profile menu blacklists the peer.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(1)
        d.settle()
        // The chat is started through ChatLauncher directly, so only the entry gate can stop it.
        ChatLauncher.startChat(d.current!!, "10003", "peer", null, emptyMap())
        d.settle()
        assertFalse(d.current is DmgChatActivity)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_blacklist_blocked), ShadowToast.getTextOfLatestToast())
    }

    /** A forbidden word is refused by the local word list (check mode 1) and by the server's check (mode 2); nothing is sent. */
    @Test
    fun forbiddenWordIsRefused() {
        val refused = RuntimeEnvironment.getApplication().getString(R.string.chat_send_sensitive_blocked)
        openChat()
        // The message count before sending is kept to show at the end that nothing was added.
        val sent = ChatRepo.getMessageList("10005").size
        d.type("chat_message_input_et", "一起赌博吗")
        d.tap("chat_message_send_btn")
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        withConfig("offendingWordsCheck" to "2") {
            // The app is launched again and the chat reopened, so the second word is sent under
            // check mode 2.
            d.launch()
            d.start(Intent(d.current, PersonShowActivity::class.java).putExtra("userId", "10005"))
            reopenChat()
            d.type("chat_message_input_et", "裸聊吗")
            d.tap("chat_message_send_btn")
            assertEquals(refused, ShadowToast.getTextOfLatestToast())
        }
        // Neither refused message reached the chat's message list.
        assertEquals(sent, ChatRepo.getMessageList("10005").size)
    }

    /** The entry check runs the peer's latest text through the offending-word list and warns with its tip. */
    @Test
    fun offendingIncomingTextShowsTheTipOnEntry() {
        val app = RuntimeEnvironment.getApplication()
        // Mode 0 lets the offending text be sent, so the peer receives it.
        withConfig("offendingWordsCheck" to "0") {
            d.login("13800000004")
            d.start(Intent(d.current, PersonShowActivity::class.java).putExtra("userId", "10005"))
            d.tap("btnChat")
            d.type("chat_message_input_et", "代开发票找我")
            d.tap("chat_message_send_btn")
        }
        // The first account is logged out before logging in as the peer.
        SessionManager.logout(prefs)
        d.login("13800000005")
        // The peer opens the chat back with the sender, and the entry check finds the offending
        // text among the latest messages.
        d.start(Intent(d.current, PersonShowActivity::class.java).putExtra("userId", "10004"))
        d.tap("btnChat")
        assertTrue(d.screen().contains(app.getString(R.string.chat_receive_sensitive_tip)))
    }
}
