package components

/** Where a settings row sits in its card group; each position has its own card background. */
enum class RowPosition { TOP, MIDDLE, BOTTOM }
