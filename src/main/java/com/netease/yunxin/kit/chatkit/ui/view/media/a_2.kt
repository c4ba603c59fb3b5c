/*
 * App Runnable whose kind picks the job on target: 2 tells the chat user that the peer's latest
 * message holds offending words (until "don't show again" is chosen), 6 refreshes the round outline of the
 * profile-completion portrait once it is laid out, 7 hides the login agreement tip after its fade.
 */
package com.netease.yunxin.kit.chatkit.ui.view.media

import android.content.Context
import android.view.View
import app.ad.ActionRunner
import app.dialog.ButtonSpec
import app.dialog.showAlert
import com.welronix.dmg.R
import com.welronix.dmg.ui.login.CompletePersonAvatarActivity
import com.welronix.dmg.ui.login.LoginActivity

class a_2(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val activity = target as android.app.Activity
                val sp = activity.getSharedPreferences("dmg_prefs", Context.MODE_PRIVATE)
                if (activity.isFinishing || sp.getBoolean("DMGChatMsgTipsShow", false)) return
                showAlert(activity, activity.getString(R.string.chat_receive_sensitive_tip),
                    ButtonSpec(activity.getString(R.string.chat_receive_sensitive_never)) { ActionRunner(2, sp).invoke() },
                    ButtonSpec(activity.getString(R.string.server_config_got_it)))
            }
            6 -> (target as CompletePersonAvatarActivity).portraitView.invalidateOutline()
            7 -> (target as LoginActivity).binding.tvAgreeTip.visibility = View.GONE
        }
    }
}
