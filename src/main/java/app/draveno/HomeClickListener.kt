/*
 * Click handler whose mode picks the screen opened from the home activity: 0 opens the youth mode
 * screen, any other value opens the personal centre.
 */
package app.draveno

import android.content.Intent
import android.view.View
import com.welronix.dmg.ui.config.YouthModeActivity
import com.welronix.dmg.ui.home.HomeActivity
import com.welronix.dmg.ui.person.PersonCenterActivity

class HomeClickListener(
    private val activity: HomeActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.startActivity(Intent(activity, YouthModeActivity::class.java))
            else -> activity.startActivity(Intent(activity, PersonCenterActivity::class.java))
        }
    }
}
