/*
 * Shows the youth-mode screen: a fixed description, a status line and one action button.
 * refreshState sets both labels from YouthMode.isYouthModeOn. The views are built once in
 * onSetupContent, which ends with refreshState, and onResume refreshes again so returning to the
 * screen shows the current state. showPinDialog collects up to four digits in an alert and hands
 * the field and onSuccess to PinConfirmListener when confirmed.
 */
package com.welronix.dmg.ui.config

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.welronix.dmg.R
import com.netease.yunxin.kit.chatkit.ui.view.ai.a_2
import app.common.AppUtils
import components.PinConfirmListener
import app.dialog.YouthMode

class YouthModeActivity : BaseActivity() {
  lateinit var statusView: TextView
  lateinit var actionView: TextView

  override fun getTitleText(): String =
    getString(R.string.youth_mode_entry)

  override fun onResume() {
    super.onResume()
    // This check covers onResume running before onSetupContent has assigned statusView.
    // refreshState would otherwise read an unset lateinit property.
    if (::statusView.isInitialized) {
      refreshState()
    }
  }

  override fun onSetupContent(savedInstanceState: Bundle?) {
    val root = LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      setPadding(0, AppUtils.dpToPx(this@YouthModeActivity, 12f), 0, 0)
    }
    contentContainer().addView(root)

    root.addView(
      TextView(this).apply {
        text = getString(R.string.youth_mode_desc)
        // Mid-grey is given as an ARGB literal that does not fit a positive Int. toInt keeps the
        // same 32 bits as a negative Int, which is what setTextColor expects.
        setTextColor(0xFF666666.toInt())
        textSize = 14f
        setLineSpacing(AppUtils.dpToPx(this@YouthModeActivity, 4f).toFloat(), 1f)
        setPadding(
          AppUtils.dpToPx(this@YouthModeActivity, 16f),
          AppUtils.dpToPx(this@YouthModeActivity, 16f),
          AppUtils.dpToPx(this@YouthModeActivity, 16f),
          AppUtils.dpToPx(this@YouthModeActivity, 16f)
        )
      }
    )

    statusView = TextView(this).apply {
      setTextColor(ContextCompat.getColor(this@YouthModeActivity, R.color.dmg_dark_pink))
      textSize = 15f
      gravity = Gravity.CENTER
      setPadding(
        AppUtils.dpToPx(this@YouthModeActivity, 12f),
        AppUtils.dpToPx(this@YouthModeActivity, 12f),
        AppUtils.dpToPx(this@YouthModeActivity, 12f),
        AppUtils.dpToPx(this@YouthModeActivity, 12f)
      )
    }
    root.addView(statusView)

    actionView = TextView(this).apply {
      gravity = Gravity.CENTER
      setTextColor(ContextCompat.getColor(this@YouthModeActivity, R.color.dmg_dark_pink))
      textSize = 16f
      background = ContextCompat.getDrawable(this@YouthModeActivity, R.drawable.bg_config_logout_btn)
      layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        AppUtils.dpToPx(this@YouthModeActivity, 44f)
      ).apply {
        val margin = AppUtils.dpToPx(this@YouthModeActivity, 16f)
        setMargins(margin, margin, margin, margin)
      }
      setOnClickListener(a_2(8, this@YouthModeActivity))
    }
    root.addView(actionView)
    // Called last, after both lateinit views exist, so both labels are set from the start.
    refreshState()
  }

  fun refreshState() {
    // One read of the mode drives both labels, so status and button text cannot disagree. When on,
    // the screen shows the on status with the disable label; when off, the opposite.
    val enabled = YouthMode.isYouthModeOn(this)
    statusView.text = getString(
      if (enabled) R.string.youth_mode_status_on else R.string.youth_mode_status_off
    )
    actionView.text = getString(
      if (enabled) R.string.youth_mode_disable else R.string.youth_mode_enable
    )
    Log.i("DmgYouth", "bindState enabled=$enabled")
  }

  fun showPinDialog(title: String, onSuccess: (String) -> Unit) {
    val input = EditText(this).apply {
      // Digits are entered with password masking. LengthFilter caps input at four characters but
      // sets no minimum, so shorter or empty input still reaches the confirm listener.
      inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
      filters = arrayOf(InputFilter.LengthFilter(4))
      gravity = Gravity.CENTER
      hint = getString(R.string.youth_mode_pin_hint)
    }
    // The cancel button has no listener and only closes the dialog. The confirm listener receives
    // the field itself, so it can read the text at click time.
    AlertDialog.Builder(this)
      .setTitle(title)
      .setView(input)
      .setNegativeButton(R.string.cancel, null)
      .setPositiveButton(R.string.confirm, PinConfirmListener(input, this, onSuccess))
      .show()
  }

  companion object {
    const val initialValue = 0
  }
}
