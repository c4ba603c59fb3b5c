/*
 * Bundles one fetch's items, a more-pages flag and the chainedPages count.
 */
package app.circle

import com.welronix.dmg.data.ThemeDynamicItem

data class PageFetchResult(
    val chainedPages: Int,
    val items: List<ThemeDynamicItem>,
    val hasMore: Boolean
)
