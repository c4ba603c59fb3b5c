/*
 * Change-password screen. It loads three field icons, fills the phone field from the stored
 * account (or empty), and routes both buttons to ModifyPasswordClickListener, told apart by 0 (get
 * code) and 1 (submit).
 */
package com.welronix.dmg.ui.person

import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import base.BaseActivity
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgPrefs
import app.ui.binding.ActivityModifyPasswordBinding
import app.listeners.ModifyPasswordClickListener
import app.dialog.ImageLoader

class ModifyPasswordActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var binding: ActivityModifyPasswordBinding
    lateinit var prefs: DmgPrefs

    /**
     * This stays null until something else assigns it. onDestroy cancels it so a running countdown
     * stops ticking once the activity is gone.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getPageTitle() = getString(R.string.person_center_menu_change_pwd)

    override fun onCreateContent(savedInstanceState: Bundle?) {
        prefs = DmgPrefs(this)

        binding = ActivityModifyPasswordBinding.inflate(layoutInflater)
        contentContainer().addView(binding.root)

        ImageLoader.loadImage(this, "dmg_denglu_name_ico.png", binding.ivIconPhone)
        ImageLoader.loadImage(this, "dmg_denglu_code_ico.png", binding.ivIconCode)
        ImageLoader.loadImage(this, "dmg_denglu_password_ico.png", binding.ivIconPwd)
        binding.tvPhone.text = prefs.account ?: ""

        binding.btnGetCode.setOnClickListener(ModifyPasswordClickListener(this, 0))
        binding.btnSubmit.setOnClickListener(ModifyPasswordClickListener(this, 1))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // This runs before super, so ImageLoader sees every touch, even ones a child view later
        // consumes.
        ImageLoader.handleTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
