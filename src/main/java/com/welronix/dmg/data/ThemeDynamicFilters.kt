/*
 * Decides which dynamic items belong to a given circle, matching by normalized id and then by
 * normalized name. filterByCircle applies that test to a list and logs when items are dropped.
 */
package com.welronix.dmg.data

import android.util.Log
import com.welronix.dmg.network.ApiJson

/** 圈子/话题维度过滤。 */
object ThemeDynamicFilters {
    private const val TAG = "[DMGTheme]"

    /**
     * A blank id becomes null, so it never matches.
     */
    fun normalizeId(raw: String?): String? =
        ApiJson.readAnyAsString(raw)?.trim()?.takeIf { it.isNotEmpty() }

    private fun normalizeName(raw: String?): String? {
        // Text from the first '#' on is dropped: " Run #3 " trims to "Run #3", cuts to "Run ",
        // then trims to "Run". "#tag" gives null.
        val text = raw?.trim()?.substringBefore("#")?.trim().orEmpty()
        return text.takeIf { it.isNotEmpty() }
    }

    fun belongsToCircle(
        item: ThemeDynamicItem,
        circleId: String?,
        circleName: String? = null,
    ): Boolean {
        val targetId = normalizeId(circleId)
        val cid = normalizeId(item.circle?.circleId)
        // An id match wins. If the ids differ or either is missing, a name match can still include
        // the item.
        if (targetId != null && cid != null && cid == targetId) return true
        val targetName = normalizeName(circleName)
        val cname = normalizeName(item.circle?.circleName)
        return targetName != null && cname != null && cname == targetName
    }

    /**
     * 按 circleId / circleName 过滤出当前圈子的动态。
     */
    fun filterByCircle(
        items: List<ThemeDynamicItem>,
        circleId: String?,
        circleName: String? = null,
    ): List<ThemeDynamicItem> {
        val targetId = normalizeId(circleId)
        val targetName = normalizeName(circleName)
        // With neither target usable, the input list is returned as is.
        if (targetId == null && targetName == null) return items
        val filtered = items.filter { belongsToCircle(it, circleId, circleName) }
        // Logs only when at least one item was dropped.
        if (items.isNotEmpty() && filtered.size < items.size) {
            val sample = items.firstOrNull()?.circle
            Log.d(
                TAG,
                "filterByCircle raw=${items.size} matched=${filtered.size} targetId=$targetId targetName=$targetName " +
                    "sampleCircleId=${normalizeId(sample?.circleId)} sampleCircleName=${normalizeName(sample?.circleName)}",
            )
        }
        return filtered
    }
}
