/*
 * Holds the on/off filter switches for four listings (draveno, luck angle, online, topic) and
 * brings them into a consistent state. Each listing has a same-sex, an opposite-sex and a
 * same-city switch, and online also has active, distance and auth switches. normalized() turns the
 * opposite-sex switch back on when both sex switches of a listing are off, and it restores active
 * ordering when both online orderings are off. It takes these fallback values from iosDefaults().
 */
package com.welronix.dmg.data

/**
 * DMG 筛选配置。
 * 默认值：
 * - isDiffrentSexDraveno = true
 * - isDiffrentSexLuckAngle = true
 * - isDiffrentSexTopic = true
 * - isDiffrentSexOnline = true
 * - isActiveOnline = true（与 distance 同时关闭时在 normalized 中恢复为活跃优先）
 */
data class DmgConfig(
    var isOneDraveno: Boolean = false,

    var isSameSexDraveno: Boolean = false,
    var isDiffrentSexDraveno: Boolean = true,
    var isSameCityDraveno: Boolean = false,

    var isSameSexLuckAngle: Boolean = false,
    var isDiffrentSexLuckAngle: Boolean = true,
    var isSameCityLuckAngle: Boolean = false,

    var isSameSexOnline: Boolean = false,
    var isDiffrentSexOnline: Boolean = true,
    var isSameCityOnline: Boolean = false,

    var isActiveOnline: Boolean = true,
    var isUserAuth: Boolean = false,
    var isDistanceOnline: Boolean = false,

    var isSameSexTopic: Boolean = false,
    var isDiffrentSexTopic: Boolean = true,
    var isSameCityTopic: Boolean = false
) {
    /** 规范化异性开关与在线排序：同类开关全部关闭时恢复默认值。 */
    fun normalized(): DmgConfig {
        // The fallback values come from iosDefaults(), not from the constructor defaults, although
        // the two hold the same values.
        val defaults = iosDefaults()
        // copy keeps every field not listed here, so isOneDraveno, the same-city switches and
        // isUserAuth pass through unchanged, and the same-sex switches are never altered. Example:
        // isSameSexOnline=false with isDiffrentSexOnline=false gives isDiffrentSexOnline=true.
        return copy(
            isSameSexDraveno = isSameSexDraveno,
            isDiffrentSexDraveno = normalizeDiffSex(isSameSexDraveno, isDiffrentSexDraveno, defaults.isDiffrentSexDraveno),
            isSameSexLuckAngle = isSameSexLuckAngle,
            isDiffrentSexLuckAngle = normalizeDiffSex(isSameSexLuckAngle, isDiffrentSexLuckAngle, defaults.isDiffrentSexLuckAngle),
            isSameSexOnline = isSameSexOnline,
            isDiffrentSexOnline = normalizeDiffSex(isSameSexOnline, isDiffrentSexOnline, defaults.isDiffrentSexOnline),
            isActiveOnline = if (!isActiveOnline && !isDistanceOnline) {
                // Both orderings off turns active ordering back on. isDistanceOnline=true with
                // isActiveOnline=false is kept, and both true is also kept as is.
                defaults.isActiveOnline
            } else {
                isActiveOnline
            },
            isDistanceOnline = isDistanceOnline,
            isSameSexTopic = isSameSexTopic,
            isDiffrentSexTopic = normalizeDiffSex(isSameSexTopic, isDiffrentSexTopic, defaults.isDiffrentSexTopic)
        )
    }

    companion object {
        fun iosDefaults(): DmgConfig = DmgConfig(
            isOneDraveno = false,
            isSameSexDraveno = false,
            isDiffrentSexDraveno = true,
            isSameCityDraveno = false,
            isSameSexLuckAngle = false,
            isDiffrentSexLuckAngle = true,
            isSameCityLuckAngle = false,
            isSameSexOnline = false,
            isDiffrentSexOnline = true,
            isSameCityOnline = false,
            isActiveOnline = true,
            isDistanceOnline = false,
            isUserAuth = false,
            isSameSexTopic = false,
            isDiffrentSexTopic = true,
            isSameCityTopic = false
        )

        /** 同性与异性都未开启时，异性开关取默认值。 */
        private fun normalizeDiffSex(sameOn: Boolean, diffOn: Boolean, defaultDiffOn: Boolean): Boolean {
            // Only the all-off case changes, so with both switches on, both stay on.
            if (!sameOn && !diffOn) return defaultDiffOn
            return diffOn
        }
    }
}
