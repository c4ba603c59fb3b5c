/*
 * Holds the parsed dynamic items together with an integer raw page size.
 */
package com.welronix.dmg.data

data class ThemeDynamicPage(
    val items: List<ThemeDynamicItem>,
    val rawPageSize: Int,
)
