/*
 * Click handler that switches the contacts screen's tab: mode 0 selects the apply tab, and every
 * other mode falls back to the friends tab.
 */
package app.contacts

import android.view.View
import com.welronix.dmg.ui.message.DmgContactsActivity

/** 联系人页 Tab 切换：0 好友申请，其他好友列表 */
class ContactsTabClickListener(
    private val activity: DmgContactsActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.selectTab(ContactsTab.APPLY)
            }
            else -> {
                activity.selectTab(ContactsTab.FRIENDS)
            }
        }
    }
}
