/*
 * Lets the user choose a sex during profile completion, holding the choice in sex as "1" or "2"
 * and showing it by swapping the man and woman images. setupContent loads the images and gives the
 * three views one listener type, told apart by indices 0, 1 and 2. It then draws the initial
 * unselected state. refreshSexSelection reads both sex and the views, so it must run after the
 * views are assigned and again after each change to sex.
 */
package com.welronix.dmg.ui.login

import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import app.dialog.ImageLoader
import app.login.SexOptionClickListener
import com.welronix.dmg.R
import base.BaseActivity

class CompletePersonSexActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var manView: ImageView
    lateinit var womanView: ImageView
    /**
     * Empty until the user chooses; only "1" and "2" highlight an option.
     */
    var sex = ""

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ImageLoader.handleTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun setupContent(savedInstance: Bundle?) {
        val contentView = layoutInflater.inflate(R.layout.activity_complete_person_sex, contentContainer(), true)
        manView = contentView.findViewById(R.id.ivMan)
        womanView = contentView.findViewById(R.id.ivWoman)
        val nextView = contentView.findViewById<ImageView>(R.id.ivNext)
        ImageLoader.loadAsset(this, "dmg_regisiter_first_man.png", manView)
        ImageLoader.loadAsset(this, "dmg_regisiter_first_woman.png", womanView)
        ImageLoader.loadAsset(this, "dmg_regisiter_first_circle.png", nextView)
        manView.setOnClickListener(SexOptionClickListener(this, 0))
        womanView.setOnClickListener(SexOptionClickListener(this, 1))
        nextView.setOnClickListener(SexOptionClickListener(this, 2))
        refreshSexSelection()
    }

    override fun getTitleText(): String {
        return getString(R.string.complete_profile_title)
    }

    /**
     * Each view shows its highlighted asset only when sex matches its own value, so at most one
     * option appears selected.
     */
    fun refreshSexSelection() {
        ImageLoader.loadAsset(
            this,
            if (sex == "1") "dmg_regisiter_first_man_pre.png" else "dmg_regisiter_first_man.png",
            manView,
        )
        ImageLoader.loadAsset(
            this,
            if (sex == "2") "dmg_regisiter_first_woman_pre.png" else "dmg_regisiter_first_woman.png",
            womanView,
        )
    }
}
