/* The luck detail's nick and its arrow (mode 0 and 1) open the card owner's profile. */
package luck

import android.view.View
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.ui.luck.LuckShowActivity
import com.welronix.dmg.ui.person.PersonShowActivity

class ProfileClickListener(
    private val activity: LuckShowActivity,
    private val user: UserSession?,
    private val userId: String,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val id = user?.userId?.takeIf { it.isNotBlank() } ?: userId
        if (id.isNotBlank()) PersonShowActivity.start(activity, id)
    }
}
