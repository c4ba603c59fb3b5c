/*
 * The user menu behind the black icons: report (with a reason) or blacklist, the latter followed
 * by the caller's removal of the user's rows.
 */
package helper

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog.DmgActionCoroutine
import app.dialog.ImageLoader
import com.welronix.dmg.R
import kotlinx.coroutines.launch

object UiHelper {
    @JvmStatic
    fun showUserMenu(activity: FragmentActivity, owner: LifecycleOwner, userId: String, onBlacklisted: () -> Unit) {
        // Item order matters: index 0 reports and any other index blacklists, so reordering these
        // strings swaps the actions.
        val items = arrayOf(activity.getString(R.string.user_menu_report), activity.getString(R.string.user_menu_black))
        AlertDialog.Builder(activity).setItems(items) { _, which ->
            if (which == 0) {
                val reasons = activity.resources.getStringArray(R.array.user_menu_report_reasons)
                // The chosen reason string itself, not its index, goes to reportUser; this second
                // dialog reuses the report label as its title.
                AlertDialog.Builder(activity).setTitle(items[0]).setItems(reasons) { _, i ->
                    owner.lifecycleScope.launch { DmgActionCoroutine().reportUser(activity, userId, reasons[i]) }
                }.show()
            } else {
                // Both actions run in the owner's lifecycleScope, so they stop if that owner is
                // destroyed; onBlacklisted is handed to addBlacklist, not called here.
                owner.lifecycleScope.launch { DmgActionCoroutine().addBlacklist(activity, userId, onBlacklisted) }
            }
        }.show()
    }

    @JvmStatic
    fun handleError(context: Context, error: Throwable) = ImageLoader.showError(context, error)
}
