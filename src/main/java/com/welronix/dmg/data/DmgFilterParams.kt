/*
 * Turns the current DmgConfigManager.config and the user's session into string query values for
 * each listing. Sex values go through resolveSexFilter. Province and city hold the user's own
 * values only when that listing's same-city switch is on, and are empty otherwise. The config is
 * read on every call, so a saved change applies to the next request.
 */
package com.welronix.dmg.data

import android.util.Log

object DmgFilterParams {

    private const val TAG = "[DMGFilterParams]"

    fun userSexForDraveNo(user: UserSession?): String {
        return resolveSexFilter(
            DmgConfigManager.config.isSameSexDraveno,
            DmgConfigManager.config.isDiffrentSexDraveno,
            user?.userSex ?: "",
            ""
        )
    }

    fun userCityForDraveNo(): String {
        // Always empty, because isSameCityDraveno is not consulted.
        return ""
    }

    fun userSexForTopic(user: UserSession?): String {
        return resolveSexFilter(
            DmgConfigManager.config.isSameSexTopic,
            DmgConfigManager.config.isDiffrentSexTopic,
            user?.userSex ?: "",
            ""
        )
    }

    fun userProvinceForTopic(user: UserSession?): String {
        if (DmgConfigManager.config.isSameCityTopic) return user?.userProvince ?: ""
        return ""
    }

    fun userCityForTopic(user: UserSession?): String {
        if (DmgConfigManager.config.isSameCityTopic) return user?.userCity ?: ""
        return ""
    }

    fun userIsAuthForOnline(): String {
        // An empty string means no auth filter.
        return if (DmgConfigManager.config.isUserAuth) "1" else ""
    }

    /**
     * Unlike the other listings, the fallback here is "0" rather than empty.
     */
    fun userSexForOnline(user: UserSession?): String {
        val r = resolveSexFilter(
            DmgConfigManager.config.isSameSexOnline,
            DmgConfigManager.config.isDiffrentSexOnline,
            user?.userSex ?: "",
            "0"
        )
        Log.d(TAG, "userSexForOnline same=${DmgConfigManager.config.isSameSexOnline} diff=${DmgConfigManager.config.isDiffrentSexOnline} result=$r")
        return r
    }

    fun userProvinceForOnline(user: UserSession?): String {
        if (DmgConfigManager.config.isSameCityOnline) return user?.userProvince ?: ""
        return ""
    }

    fun userCityForOnline(user: UserSession?): String {
        if (DmgConfigManager.config.isSameCityOnline) return user?.userCity ?: ""
        return ""
    }

    // 距离优先时为 "1"，否则为 "0"
    fun sortTypeForOnline(): String {
        return if (DmgConfigManager.config.isDistanceOnline) "1" else "0"
    }

    fun luckAngleSex(user: UserSession?): String =
        resolveSexFilter(
            DmgConfigManager.config.isSameSexLuckAngle,
            DmgConfigManager.config.isDiffrentSexLuckAngle,
            user?.userSex ?: "",
            ""
        )

    /**
     * Returns the user's own sex when only same-sex is on, the other sex when only opposite-sex is
     * on, and defaultValue otherwise. Example: userSex "1" gives "2", while "2", an empty string
     * or a non-numeric value gives "1", since only 1 maps to 2.
     */
    fun resolveSexFilter(sameOn: Boolean, diffOn: Boolean, userSex: String, defaultValue: String): String {
        return when {
            !diffOn && sameOn -> userSex
            diffOn && !sameOn -> {
                val mine = userSex.toIntOrNull()
                if (mine == 1) "2" else "1"
            }
            else -> defaultValue
        }
    }
}
