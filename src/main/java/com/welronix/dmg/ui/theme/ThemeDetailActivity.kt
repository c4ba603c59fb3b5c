/*
 * Reads trimmed circleId and circleName extras, turning blank values into null, and finishes at
 * once if both are absent. Otherwise it places the feed fragment from AppUtils.newCircleFragment
 * into the content container. This happens only on first creation, because after recreation the
 * fragment manager restores the existing fragment.
 */
package com.welronix.dmg.ui.theme

import android.os.Bundle
import android.util.Log
import base.BaseActivity
import app.common.AppUtils

/**
 * 某一话题的朋友圈详情页，按 circleId / circleName 加载朋友圈 Fragment。
 */
class ThemeDetailActivity : BaseActivity() {
    override fun initContent(savedInstanceState: Bundle?) {
        val cid = intent.getStringExtra("circleId")?.trim()?.takeIf { it.isNotEmpty() }
        val cname = intent.getStringExtra("circleName")?.trim()?.takeIf { it.isNotEmpty() }
        if (cid.isNullOrEmpty() && cname.isNullOrEmpty()) {
            Log.w("[DMGTheme]", "ThemeDetailActivity missing circleId and circleName")
            finish()
            return
        }
        Log.i("[DMGTheme]", "ThemeDetailActivity circleId=$cid circleName=$cname")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(contentContainer().id, AppUtils.newCircleFragment(cid, cname, false), "themeDetailFeed")
                .commit()
        }
    }

    /**
     * The title uses the raw, untrimmed extra. If the extra is missing, the title is empty.
     */
    override fun getPageTitle(): String = intent.getStringExtra("circleName") ?: ""
}
