/*
 * Reads one of the eight same-sex or different-sex Boolean flags of DmgConfig, picked by kind,
 * with a shared instance per flag in the companion. Kind 7 and any number outside 0 to 7 read
 * isSameSexDraveno; there are no getters for the same-city or other flags.
 */
package ui.config.listeners

import com.welronix.dmg.data.DmgConfig

internal class ConfigGetterFunction(
    private val kind: Int
) : (DmgConfig) -> Boolean {
    override fun invoke(config: DmgConfig): Boolean = when (kind) {
        0 -> config.isDiffrentSexLuckAngle
        1 -> config.isSameSexLuckAngle
        2 -> config.isDiffrentSexOnline
        3 -> config.isSameSexOnline
        4 -> config.isDiffrentSexTopic
        5 -> config.isSameSexTopic
        6 -> config.isDiffrentSexDraveno
        else -> config.isSameSexDraveno
    }

    /**
     * The numbering differs from ConfigSetterFunction, so pick instances by name.
     */
    companion object {
        val diffrentSexLuckAngleGetter: (DmgConfig) -> Boolean = ConfigGetterFunction(0)

        val sameSexLuckAngleGetter: (DmgConfig) -> Boolean = ConfigGetterFunction(1)

        val diffrentSexOnlineGetter: (DmgConfig) -> Boolean = ConfigGetterFunction(2)

        val sameSexOnlineGetter: (DmgConfig) -> Boolean = ConfigGetterFunction(3)

        val diffrentSexTopicGetter: (DmgConfig) -> Boolean = ConfigGetterFunction(4)

        val sameSexTopicGetter: (DmgConfig) -> Boolean = ConfigGetterFunction(5)

        val diffrentSexDravenoGetter: (DmgConfig) -> Boolean = ConfigGetterFunction(6)

        val sameSexDravenoGetter: (DmgConfig) -> Boolean = ConfigGetterFunction(7)
    }
}
