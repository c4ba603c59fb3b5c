/*
 * Turns the shared config's one-draveno flag on and saves it at once through DmgConfigManager.
 */
package ui.config.listeners

import com.welronix.dmg.data.DmgConfigManager

internal object EnableOneDravenoAction : () -> Unit {
    override fun invoke() {
        val manager = DmgConfigManager
        val cfg = manager.config
        cfg.isOneDraveno = true
        manager.save()
    }
}
