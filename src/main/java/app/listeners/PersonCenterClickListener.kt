/*
 * Routes clicks by the type given at construction: 0 closes the activity, 1 opens the current
 * user's show page, and any other value opens the edit page.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import android.view.View
import app.dialog.YouthMode
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.ui.person.PersonCenterActivity
import com.welronix.dmg.ui.person.PersonEditActivity
import com.welronix.dmg.ui.person.PersonShowActivity

class PersonCenterClickListener(private val activity: PersonCenterActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.finish()
            1 -> {
                val uid = SessionManager.currentUser?.userId
                // A missing or blank user id logs a warning and stops before the youth-mode check
                // runs.
                if (uid.isNullOrBlank()) {
                    Log.w("[DMGPersonCenter]", "openPersonShow userId empty")
                    return
                }
                // Returns without navigating when rejectSocial reports true.
                if (YouthMode.rejectSocial(activity)) return
                activity.startActivity(Intent(activity, PersonShowActivity::class.java).putExtra("userId", uid))
            }
            else -> activity.startActivity(Intent(activity, PersonEditActivity::class.java))
        }
    }
}
