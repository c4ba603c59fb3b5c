package com.welronix.dmg.ui.home

import android.content.Intent
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.devtools.AppDriver
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import kotlin.random.Random

/** Logs [mobile] in with the calls LoginActivity makes (a new account when null), so tests change no seeded account. */
internal fun AppDriver.logIn(mobile: String? = null, password: String = "123456"): String {
    val server = AppDriver.server
    val account = mobile ?: ("1396" + Random.nextInt(1_000_000, 9_999_999))
    runBlocking {
        if (mobile == null) {
            DmgSerInterface.sendPhoneCode(account)
            DmgSerInterface.register(account, password, server.lastCode(account))
        }
        SessionManager.applyLogin(DmgPrefs(RuntimeEnvironment.getApplication()), DmgSerInterface.pwdLogin(account, password), account, password)
    }
    return account
}

/** Tree holes of every author, as the config screen sets it (a new account has no sex). */
internal fun showAllTreeHoles() {
    DmgConfigManager.config.isSameSexDraveno = true
    DmgConfigManager.config.isDiffrentSexDraveno = true
    DmgConfigManager.save()
}

/** Opens Home, closes its first-use tip and taps the carousel entry [entry]. */
internal fun AppDriver.openFromCarousel(entry: String) {
    start(Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java))
    tap("btnLeft")
    tap(entry)
}
