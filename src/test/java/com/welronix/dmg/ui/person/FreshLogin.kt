package com.welronix.dmg.ui.person

import android.content.Intent
import android.view.View
import com.welronix.dmg.devtools.AppDriver
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Logs a new account in (so a test changes no account another test reads), runs [before] as that user, then opens the person centre. Returns the mobile. */
internal fun AppDriver.personCentreOfNewUser(password: String = "123456", before: suspend () -> Unit = {}): String {
    val mobile = loginByApi(password = password)
    runBlocking { before() }
    start(Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity::class.java))
    return mobile
}

/** Taps the row that holds the text (rows take the click, not their labels). */
internal fun AppDriver.tapRow(text: String) {
    (view(text).parent as View).performClick()
    settle()
}
