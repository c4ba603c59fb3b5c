package components

/** Where a settings row sits in its card group; picks the card background's rounded corners. */
enum class RowPosition { TOP, MIDDLE, BOTTOM }
