/*
 * App Runnable whose kind picks the job on target: 6 refreshes the round outline of the
 * profile-completion portrait once it is laid out, 7 hides the login agreement tip after its fade.
 */
package com.netease.yunxin.kit.chatkit.ui.view.media

import android.view.View
import com.welronix.dmg.ui.login.CompletePersonAvatarActivity
import com.welronix.dmg.ui.login.LoginActivity

class a_2(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as CompletePersonAvatarActivity).portraitView.invalidateOutline()
            7 -> (target as LoginActivity).binding.tvAgreeTip.visibility = View.GONE
        }
    }
}
