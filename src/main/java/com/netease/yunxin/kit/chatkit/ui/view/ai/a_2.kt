/*
 * App click listener whose kind picks the job on target: 4 opens the video auth recorder, 7 runs
 * the settings screen's logout (ConfigActivityAction 4), 8 turns youth mode on (PIN twice) or off
 * (PIN), 10 submits the luck card, 12 is the photo grid's add tile.
 */
package com.netease.yunxin.kit.chatkit.ui.view.ai

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.LoadingDialog
import app.dialog.YouthMode
import app.im.DmgCoroutineTask
import app.listeners.PhotoGridAdapter
import com.welronix.dmg.R
import com.welronix.dmg.ui.auth.RealAuthActivity
import com.welronix.dmg.ui.auth.RealAuthVideoActivity
import com.welronix.dmg.ui.config.ConfigActivity
import com.welronix.dmg.ui.config.YouthModeActivity
import com.welronix.dmg.ui.luck.LuckPublishActivity
import kotlinx.coroutines.launch
import ui.config.listeners.ConfigActivityAction
import ui.config.listeners.YouthPinAction

/**
 * Each kind expects its own target type, and a mismatched pair throws ClassCastException on click.
 * Any kind not listed, not only 12, falls through to the photo grid branch.
 */
class a_2(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val activity = target as RealAuthActivity
                activity.startActivity(Intent(activity, RealAuthVideoActivity::class.java))
            }
            // Runs the action with kind 4 at once, on the click.
            7 -> ConfigActivityAction(target as ConfigActivity, 4).invoke()
            8 -> {
                val activity = target as YouthModeActivity
                // The current mode picks the prompt. When youth mode is on, the PIN dialog
                // disables it through YouthPinAction kind 0. When it is off, the dialog enables it
                // through kind 1.
                if (YouthMode.isYouthModeOn(activity)) {
                    activity.showPinDialog(activity.getString(R.string.youth_mode_disable), YouthPinAction(activity, 0))
                } else {
                    activity.showPinDialog(activity.getString(R.string.youth_mode_enable), YouthPinAction(activity, 1))
                }
            }
            10 -> {
                val activity = target as LuckPublishActivity
                // A tap while a submit is already running returns here, so the luck card is not
                // sent twice.
                if (activity.isBusy) return
                // copy builds a new model with the trimmed sign text, so the grid's own model is
                // left unchanged.
                val model = activity.binding.basicGrid.model.copy(luckAngleSign = activity.binding.etSign.text.toString().trim())
                activity.isBusy = true
                activity.binding.btnSubmit.isEnabled = false
                LoadingDialog.show(activity, activity.getString(R.string.luck_pub_submitting), false)
                // Launched in the activity's lifecycle scope, so the submit is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch { DmgCoroutineTask(8, activity, model).run() }
            }
            else -> (target as PhotoGridAdapter).owner.invoke()
        }
    }
}
