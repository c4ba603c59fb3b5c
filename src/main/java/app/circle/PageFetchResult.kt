/*
 * Bundles one fetch's items, a more-pages flag and the chainedPages count.
 */
package app.circle

internal data class PageFetchResult(
    val items: List<ThemeListItem>,
    val hasMore: Boolean,
    val chainedPages: Int
)
