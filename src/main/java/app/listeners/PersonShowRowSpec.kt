/*
 * Immutable description of one row, with an optional click action.
 */
package app.listeners

data class PersonShowRowSpec(
    val label: String,
    val value: String?,
    val placeholder: String,
    val corner: CornerStyle,
    val showVipLook: Boolean,
    val onClick: (() -> Unit)?,
)
