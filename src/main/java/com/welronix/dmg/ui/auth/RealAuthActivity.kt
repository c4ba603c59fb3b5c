/*
 * Real-name authentication intro page inside BaseActivity's frame: initView puts a background
 * image into the base layout, adds its own inflated binding to the content container, shows a face
 * image, and gives the start button a click listener built with the code 4 and this activity.
 */
package com.welronix.dmg.ui.auth

import android.os.Bundle
import app.ui.binding.ActivityRealAuthBinding
import base.BaseActivity
import app.dialog.ImageLoader

class RealAuthActivity : BaseActivity() {

    override fun pageTitle(): String = ""

    lateinit var binding: ActivityRealAuthBinding

    override fun initView(savedInstanceState: Bundle?) {
        ImageLoader.loadDmgRes(this, "tree_hole_bg.png", baseBinding().ivPageBg)

        binding = ActivityRealAuthBinding.inflate(layoutInflater)
        contentContainer().addView(binding.root)

        ImageLoader.loadDmgRes(this, "dmg_real_face.png", binding.ivFace)

        binding.btnStartShoot.setOnClickListener(com.netease.yunxin.kit.chatkit.ui.view.ai.a_2(4, this))
    }
}
