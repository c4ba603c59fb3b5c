/*
 * Opens app screens by user id; a blank id opens nothing.
 */
package app.nav

import android.content.Context
import android.content.Intent
import com.welronix.dmg.ui.person.PersonShowActivity

object Navigator {
    fun openPersonShow(context: Context, userId: String) {
        if (userId.isBlank()) return
        context.startActivity(Intent(context, PersonShowActivity::class.java).putExtra("userId", userId))
    }
}
