package com.welronix.dmg.ui.person

import android.content.Intent
import android.view.View
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.devtools.AppDriver
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import kotlin.random.Random

/**
 * Registers a new account and logs it in with the calls LoginActivity makes, so a test changes no
 * account another test reads; runs [before] as that user, then opens the person centre. Returns the
 * mobile.
 */
internal fun AppDriver.personCentreOfNewUser(password: String = "123456", before: suspend () -> Unit = {}): String {
    val server = AppDriver.server
    val app = RuntimeEnvironment.getApplication()
    val mobile = "1395" + Random.nextInt(1_000_000, 9_999_999)
    runBlocking {
        DmgSerInterface.sendPhoneCode(mobile)
        DmgSerInterface.register(mobile, password, server.lastCode(mobile))
        SessionManager.applyLogin(DmgPrefs(app), DmgSerInterface.pwdLogin(mobile, password), mobile, password)
        before()
    }
    start(Intent(app, PersonCenterActivity::class.java))
    return mobile
}

/** Taps the row that holds the text (rows take the click, not their labels). */
internal fun AppDriver.tapRow(text: String) {
    (view(text).parent as View).performClick()
    settle()
}
