/*
 * Handles every click on the login screen, choosing the behaviour from the kind fixed at
 * construction: 0 submits, 1 cycles the login mode, 2 toggles agreement, and 3 or any other value
 * requests a verification code. Submitting requires the activity's loginAgreed flag first. It then
 * requires that the current mode's fields are non-empty after trimming. Only then does it disable
 * the submit button, show the loading dialog and launch DmgCoroutineTask on the activity's
 * lifecycle scope. All state read or changed here, including mode, loginAgreed and the bindings,
 * lives on the activity.
 */
package app.login

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialog.LoadingDialog
import app.im.DmgCoroutineTask
import com.welronix.dmg.R
import com.welronix.dmg.ui.login.LoginActivity
import kotlinx.coroutines.launch

class LoginClickListener(val activity: LoginActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (!activity.loginAgreed) {
                    // Shake the agreement bar and flash a tip until the terms are accepted
                    val shake = ObjectAnimator.ofFloat(activity.binding.agreementBar, View.TRANSLATION_X, 0f, 30f, -30f, 0f)
                    // The shake moves the bar through 0, 30, -30 and back to 0 pixels in 300 ms,
                    // so it always ends where it started.
                    shake.duration = 300
                    shake.interpolator = AccelerateDecelerateInterpolator()
                    shake.start()
                    activity.binding.tvAgreeTip.visibility = View.VISIBLE
                    // Resetting alpha to 1 restarts the fade even if a previous tap's fade is
                    // still running.
                    activity.binding.tvAgreeTip.alpha = 1f
                    // Fades the tip to invisible over 1500 ms and runs the end action only after
                    // the fade completes.
                    activity.binding.tvAgreeTip.animate().alpha(0f).setDuration(1500).withEndAction(com.netease.yunxin.kit.chatkit.ui.view.media.a_2(7, activity)).start()
                    Toast.makeText(activity, R.string.login_agree_first, Toast.LENGTH_SHORT).show()
                }
                else {
                    // Trailing and leading spaces count as empty: in PWD mode a password of "   "
                    // trims to "" and makes this true.
                    val canNotSubmit = when (activity.mode) {
                        LoginMode.REGISTER -> {
                            val phone = activity.registerBinding.etPhone.text?.toString()?.trim().orEmpty()
                            val pwd = activity.registerBinding.etPassword.text?.toString()?.trim().orEmpty()
                            val code = activity.registerBinding.etCode.text?.toString()?.trim().orEmpty()
                            phone.isEmpty() || pwd.isEmpty() || code.isEmpty()
                        }
                        LoginMode.PWD -> {
                            val phone = activity.pwdBinding.etPhone.text?.toString()?.trim().orEmpty()
                            val pwd = activity.pwdBinding.etPassword.text?.toString()?.trim().orEmpty()
                            phone.isEmpty() || pwd.isEmpty()
                        }
                        LoginMode.CODE -> {
                            val phone = activity.codeBinding.etPhone.text?.toString()?.trim().orEmpty()
                            val code = activity.codeBinding.etCode.text?.toString()?.trim().orEmpty()
                            phone.isEmpty() || code.isEmpty()
                        }
                    }
                    if (canNotSubmit) {
                        Toast.makeText(activity, R.string.login_fill_complete, Toast.LENGTH_SHORT).show()
                    }
                    // This is the exact opposite of the check above, so either the toast shows or
                    // the submission starts, never both.
                    if (!canNotSubmit) {
                        val tip = when (activity.mode) {
                            LoginMode.REGISTER -> R.string.login_toast_registering
                            LoginMode.PWD -> R.string.login_toast_pwd_login
                            LoginMode.CODE -> R.string.login_toast_code_login
                        }
                        // Disabling the button before launching keeps a second tap from starting
                        // another task while this one is pending.
                        activity.binding.btnSubmit.isEnabled = false
                        LoadingDialog.show(activity, activity.getString(tip), false)
                        activity.lifecycleScope.launch(block = DmgCoroutineTask(activity, null, 7))
                    }
                }
            }
            1 -> {
                // Each tap advances PWD to CODE to REGISTER and back to PWD, so three taps return
                // to the starting mode.
                activity.mode = when (activity.mode) {
                    LoginMode.PWD -> LoginMode.CODE
                    LoginMode.CODE -> LoginMode.REGISTER
                    LoginMode.REGISTER -> LoginMode.PWD
                }
                // The mode change only shows on screen once updateModeUi runs.
                activity.updateModeUi()
            }
            2 -> {
                activity.loginAgreed = !activity.loginAgreed
                // The toggled value is stored in prefs so the choice outlasts this screen.
                activity.prefs.loginAgreed = activity.loginAgreed
                activity.updateAgreementText()
            }
            // Kind 3 reads the code-login phone field. Every other kind, including unexpected
            // values, reads the register phone field.
            3 -> activity.sendVerificationCode(activity.codeBinding.etPhone)
            else -> activity.sendVerificationCode(activity.registerBinding.etPhone)
        }
    }
}
