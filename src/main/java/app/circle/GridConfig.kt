/* The photo grid's shape for one dynamic: columns, cell size in px, spacing in px and row count. */
package app.circle

data class GridConfig(val spanCount: Int, val itemWidth: Int, val itemHeight: Int, val spacing: Int, val rows: Int)
