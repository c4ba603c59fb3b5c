/*
 * Outcome of one image audit: the compliance flag, the raw server body, a short detail code used
 * in logs, and an optional server message for the user.
 */
package app.im

internal data class CheckResult(
    val compliant: Boolean,
    val rawResponse: String,
    val detail: String,
    val rejectMessage: String?,
)
