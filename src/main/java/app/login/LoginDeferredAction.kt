/*
 * Runs one of three deferred actions chosen by kind, with its inputs held in the untyped first,
 * second and third slots. Those slots are cast only when invoke runs, so the wrong types throw a
 * ClassCastException at that point. The secondary constructor always builds kind 1, which shows a
 * reward video.
 */
package app.login

import android.util.Log
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import app.ad.AdSdkInit
import app.ad.RewardVideoController
import app.core.TaggedHolder
import app.dialog.LoadingDialog
import app.ui.binding.ImagePreviewDialogBinding
import com.welronix.dmg.R
import com.welronix.dmg.ui.login.LoginActivity
import com.netease.yunxin.artemis.ArtemisTask.ArtemisWorker
import kotlin.jvm.internal.Ref

class LoginDeferredAction(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : () -> Unit {
    constructor(activity: FragmentActivity, title: String, displayAccount: String) : this(1, activity, title, displayAccount)

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = first as LoginActivity
                val phone = second as String
                val pwd = third as String
                // Kind 0 stops any running countdown and restores both get-code buttons, so
                // neither stays disabled after the switch.
                activity.countDownTimer?.cancel()
                for (button in listOf(activity.codeBinding.btnGetCode, activity.registerBinding.btnGetCode)) {
                    button.isEnabled = true
                    button.text = activity.getString(R.string.get_code)
                }
                activity.registerBinding.etCode.text?.clear()
                // The mode switches to PWD before the fields are filled. The phone goes into both
                // the password and code forms, and the password only into the password form.
                activity.mode = LoginMode.PWD
                activity.updateModeUi()
                activity.pwdBinding.etPhone.setText(phone)
                activity.pwdBinding.etPassword.setText(pwd)
                activity.codeBinding.etPhone.setText(phone)
            }
            1 -> {
                val title = second as String
                Log.d("[DMGPersonShow]", "revealContact ad confirm ok title=$title")
                val activity = first as FragmentActivity
                val displayAccount = third as String
                Log.d("[DMGPersonShow]", "revealContact showRewardVideo title=$title")
                // Kind 1 shows the loading dialog and makes sure the ad SDK is initialised before
                // the controller is built and asked for the reward ad.
                LoadingDialog.show(activity, activity.getString(R.string.csj_ad_loading), false)
                AdSdkInit.initIfNeeded(activity.applicationContext)
                val onReward = ArtemisWorker(8, activity, title, displayAccount)
                val controller = RewardVideoController(activity)
                // The callback receives both the reward action and the controller that showed the
                // ad.
                controller.showRewardAd(TaggedHolder(1, onReward, controller))
            }
            else -> {
                // For any other kind, first is a Ref.ObjectRef whose element must be an
                // OnBackPressedCallback. Removing it unregisters its back handling before the
                // preview root is taken out of the container.
                val backCallback = (first as Ref.ObjectRef<*>).element as OnBackPressedCallback
                backCallback.remove()
                val container = second as ViewGroup
                container.removeView((third as ImagePreviewDialogBinding).root)
            }
        }
    }
}
