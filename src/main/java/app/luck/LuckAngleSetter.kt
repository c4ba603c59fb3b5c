/*
 * Maps a picker's chosen string onto one model field chosen by index and copies the raw string
 * into the matching value view. Index 0 parses an income range. Every index from 5 upward writes
 * the history field and view slot 5.
 */
package app.luck

import com.welronix.dmg.ui.luck.LuckPubBasicGrid

/**
 * 将选中的值写入 grid.model 中 index 对应的字段，并显示在 valueViews 中对应的格子里。
 */
class LuckAngleSetter(
    val grid: LuckPubBasicGrid,
    val index: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (index) {
            0 -> {
                // 收入："a-b" 为区间，否则按 "a+" 取下限；数值乘以 1000 保存
                val strings = value.split("-")
                // Example: "5-10" gives start "5000" and end "10000". "20+" fails this check and
                // splits into "20" and an empty tail, which gives start "20000" and a fixed end of
                // "100000".
                if (strings.size == 2) {
                    grid.model.luckAngleIncomeMoneyStart = (strings[0].toLong() * 1000).toString()
                    grid.model.luckAngleIncomeMoneyEnd = (strings[1].toLong() * 1000).toString()
                } else {
                    val strings1 = value.split("+")
                    if (!strings1.isEmpty()) {
                        grid.model.luckAngleIncomeMoneyStart = (strings1[0].toLong() * 1000).toString()
                        grid.model.luckAngleIncomeMoneyEnd = (1000 * 100).toString()
                    }
                }
                // The view shows the string as chosen, not the scaled numbers stored in the model.
                grid.valueViews.get(0)?.text=value
            }
            1 -> {
                grid.model.luckAngleHouseStatus = value
                grid.valueViews.get(1)?.text=value
            }
            2 -> {
                grid.model.luckAngleOrientation = value
                grid.valueViews.get(2)?.text=value
            }
            3 -> {
                grid.model.luckAngleStudy = value
                grid.valueViews.get(3)?.text=value
            }
            4 -> {
                grid.model.luckAngleBody = value
                grid.valueViews.get(4)?.text=value
            }
            else -> {
                grid.model.luckAngleHistory = value
                grid.valueViews.get(5)?.text=value
            }
        }
    }
}
