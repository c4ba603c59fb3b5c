/*
 * Handles clicks on the sex options and the next button of CompletePersonSexActivity, with the
 * action fixed for each listener. Action 0 stores "1", action 1 stores "2", and any other action
 * tries to move to the avatar page.
 */
package app.login

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.welronix.dmg.R
import com.welronix.dmg.ui.login.CompletePersonAvatarActivity
import com.welronix.dmg.ui.login.CompletePersonSexActivity

// ========================================================
// 选项点击监听器（0：男，1：女，其他：下一步）
// ========================================================
class SexOptionClickListener(
    private val activity: CompletePersonSexActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The selection is redrawn only when the value changes, so repeated taps on the
                // already selected option do nothing.
                if (activity.sex != "1") {
                    activity.sex = "1"
                    activity.refreshSexSelection()
                }
            }
            1 -> {
                if (activity.sex != "2") {
                    activity.sex = "2"
                    activity.refreshSexSelection()
                }
            }
            else -> {
                // 下一步 -> 跳转到头像完善页
                if (activity.sex.isEmpty()) {
                    // An empty sex means nothing was picked, so the user is told to choose one
                    // first and the page stays open.
                    Toast.makeText(activity, R.string.complete_set_sex, Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(activity, CompletePersonAvatarActivity::class.java)
                    // The chosen value travels to CompletePersonAvatarActivity under the "sex"
                    // extra.
                    intent.putExtra("sex", activity.sex)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
