/*
 * Click handler for a contact row or one of its buttons. Mode 0 asks for confirmation before
 * deleting the account; mode 1 and any other value open the account's profile page.
 */
package app.contacts

import android.view.View
import app.ad.DialogAction
import app.dialog.ButtonSpec
import app.dialog.showAlert
import app.nav.Navigator
import com.welronix.dmg.R
import com.welronix.dmg.ui.message.DmgContactsActivity

/** 联系人项点击：0 删除好友确认框，其他打开用户主页 */
class ContactItemClickListener(
    private val activity: DmgContactsActivity,
    private val accountId: String,
    private val mode: Int = 0,
) : View.OnClickListener {
    /**
     * Takes the same fields in swapped order so the adapter can pass an explicit mode, while the
     * primary constructor defaults to the delete mode.
     */
    constructor(accountId: String, activity: DmgContactsActivity, mode: Int) : this(activity, accountId, mode)

        override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val id = accountId
                val act = activity
                // Cancel carries no action; only the confirm button gets a DialogAction, built
                // from the activity and the account id.
                val cancelSpec = ButtonSpec(
                    text = act.getString(R.string.cancel),
                    onClick = null,
                )
                showAlert(
                    context = act,
                    message = act.getString(R.string.contacts_delete_message),
                    left = cancelSpec,
                    right = ButtonSpec(
                        text = act.getString(android.R.string.ok),
                        onClick = DialogAction(3, act, id),
                    ),
                )
            }
            1 -> {
                // A blank id does nothing instead of opening an empty profile.
                if (accountId.isBlank()) return
                Navigator.openPersonShow(activity, accountId)
            }
            else -> {
                if (accountId.isBlank()) return
                Navigator.openPersonShow(activity, accountId)
            }
        }
    }
}
