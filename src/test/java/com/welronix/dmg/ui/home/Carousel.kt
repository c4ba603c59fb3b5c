package com.welronix.dmg.ui.home

import android.content.Intent
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.devtools.AppDriver
import org.robolectric.RuntimeEnvironment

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
