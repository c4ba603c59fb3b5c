/*
 * Zero-argument action that opens one screen from the person centre, chosen by the variant given
 * at construction. Variants 0 and 1 first call YouthMode.rejectSocial and open nothing when it
 * returns true. Variants 2 and 3 open their screens without that check.
 */
package app.listeners

import android.content.Intent
import app.dialog.YouthMode
import com.welronix.dmg.ui.auth.RealAuthActivity
import com.welronix.dmg.ui.config.ConfigActivity
import com.welronix.dmg.ui.luck.LuckPublishActivity
import com.welronix.dmg.ui.person.ModifyPasswordActivity
import com.welronix.dmg.ui.person.PersonCenterActivity
import com.welronix.dmg.ui.person.PersonDynamicActivity

internal class PersonCenterAction(
    private val activity: PersonCenterActivity,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                if (!YouthMode.rejectSocial(activity)) {
                    val intent = Intent(activity, LuckPublishActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            1 -> {
                if (!YouthMode.rejectSocial(activity)) {
                    val intent = Intent(activity, PersonDynamicActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            2 -> {
                val intent = Intent(activity, ModifyPasswordActivity::class.java)
                activity.startActivity(intent)
            }
            3 -> {
                val intent = Intent(activity, ConfigActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                val intent = Intent(activity, RealAuthActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
