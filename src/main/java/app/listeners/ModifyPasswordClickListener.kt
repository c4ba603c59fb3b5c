/*
 * Click handler for the password-change screen: mode 0 requests a verification code for the
 * entered phone, and any other mode submits the phone, code and new password. Both paths read
 * trimmed text from the binding and reject empty input with a toast before any dialog appears.
 * They then show LoadingDialog and hand the work to a coroutine in the activity's lifecycle scope.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialog.LoadingDialog
import app.im.DmgCoroutineTask
import com.welronix.dmg.R
import com.welronix.dmg.ui.person.ModifyPasswordActivity
import kotlinx.coroutines.launch

internal class ModifyPasswordClickListener(
    private val activity: ModifyPasswordActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Null text becomes an empty string after trimming, so a field holding only spaces
                // is treated as empty.
                val phone = activity.binding.tvPhone.text?.toString()?.trim().orEmpty()
                if (phone.isEmpty()) {
                    Toast.makeText(activity, R.string.person_modify_pwd_phone_empty, Toast.LENGTH_SHORT).show()
                    return
                }
                LoadingDialog.show(activity, activity.getString(R.string.login_toast_sending_code), false)
                activity.lifecycleScope.launch {
                    DmgCoroutineTask(phone, activity, 13).run()
                }
            }
            else -> {
                val phone = activity.binding.tvPhone.text?.toString()?.trim().orEmpty()
                val code = activity.binding.etCode.text?.toString()?.trim().orEmpty()
                val pwd = activity.binding.etPwd.text?.toString()?.trim().orEmpty()
                // All three fields are required, and any one empty field blocks the submit.
                if (phone.isEmpty() || code.isEmpty() || pwd.isEmpty()) {
                    Toast.makeText(activity, R.string.person_modify_pwd_incomplete, Toast.LENGTH_SHORT).show()
                    return
                }
                LoadingDialog.show(activity, activity.getString(R.string.person_modify_pwd_submitting), false)
                activity.lifecycleScope.launch {
                    submitPassword(activity, phone, pwd, code)
                }
            }
        }
    }
}
