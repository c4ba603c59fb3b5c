/*
 * Zero-argument action that calls the dynamics activity's refresh(); every variant value leads to
 * the same call.
 */
package app.listeners

import com.welronix.dmg.ui.person.PersonDynamicActivity

internal class PersonDynamicRefreshAction(
    private val activity: PersonDynamicActivity,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                activity.refresh()
            }
            else -> {
                activity.refresh()
            }
        }
    }
}
