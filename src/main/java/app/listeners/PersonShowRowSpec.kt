/*
 * Immutable description of one row, with an optional click action.
 */
package app.listeners

data class PersonShowRowSpec(
    val label: String,
    val value: String?,
    val hint: String,
    val position: RowCorner,
    val vipOnly: Boolean = false,
    val onClick: (() -> Unit)? = null,
)
