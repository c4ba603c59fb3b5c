/*
 * Writes one Boolean field of DmgConfig chosen by kind, with one instance per field held in the
 * companion. Only the in-memory config changes; the caller saves, as SexToggleCallback does with
 * DmgConfigManager.save after calling its setter. The kind numbers here are not the same as
 * ConfigGetterFunction's: setter kind 0 writes the same-sex luck-angle flag, while getter kind 0
 * reads the different-sex one.
 */
package ui.config.listeners

import com.welronix.dmg.data.DmgConfig

internal class ConfigSetterFunction(
    private val kind: Int
) : (DmgConfig, Boolean) -> Unit {
    override fun invoke(config: DmgConfig, value: Boolean) {
        // Kinds 0 to 13 each name a field; 14 and any value outside 0 to 14, for example 20, fall
        // through to isSameCityDraveno.
        when (kind) {
            0 -> config.isSameSexLuckAngle = value
            1 -> config.isDiffrentSexLuckAngle = value
            2 -> config.isSameCityLuckAngle = value
            3 -> config.isDistanceOnline = value
            4 -> config.isUserAuth = value
            5 -> config.isSameCityOnline = value
            6 -> config.isSameSexOnline = value
            7 -> config.isDiffrentSexOnline = value
            8 -> config.isActiveOnline = value
            9 -> config.isSameSexTopic = value
            10 -> config.isDiffrentSexTopic = value
            11 -> config.isSameCityTopic = value
            12 -> config.isSameSexDraveno = value
            13 -> config.isDiffrentSexDraveno = value
            else -> config.isSameCityDraveno = value
        }
    }

    /**
     * Shared, stateless instances, so listeners can pass the same setter object instead of
     * building new ones.
     */
    companion object {
        val sameSexLuckAngleSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(0)

        val diffrentSexLuckAngleSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(1)

        val sameCityLuckAngleSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(2)

        val distanceOnlineSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(3)

        val userAuthSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(4)

        val sameCityOnlineSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(5)

        val sameSexOnlineSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(6)

        val diffrentSexOnlineSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(7)

        val activeOnlineSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(8)

        val sameSexTopicSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(9)

        val diffrentSexTopicSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(10)

        val sameCityTopicSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(11)

        val sameSexDravenoSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(12)

        val diffrentSexDravenoSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(13)

        val sameCityDravenoSetter: (DmgConfig, Boolean) -> Unit = ConfigSetterFunction(14)
    }
}
