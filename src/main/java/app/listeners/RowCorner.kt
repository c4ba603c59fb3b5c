/* Where a profile row sits in its card, which picks its background (AppUtils.bindPersonRows). */
package app.listeners

enum class RowCorner { FLAT, TOP, MIDDLE, BOTTOM }
