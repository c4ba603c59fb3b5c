/*
 * Hosts a two-page ViewPager2 with a pair of tab buttons and a sliding indicator placed in the
 * base toolbar. Tapping a tab moves the pager through TabClickListener, and every page change
 * reaches selectTab through the page callback. selectTab recolours the buttons and moves the
 * indicator but never changes viewPager.currentItem. The publish action opens ThemePublishActivity through a result launcher,
 * and onPublishResult then notifies the pager adapter and may return to page 0. initContent must
 * run first, because selectTab and onPublishResult use the lateinit views and adapter it assigns.
 */
package com.welronix.dmg.ui.theme

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.circle.TabClickListener
import app.circle.TabPagerAdapter
import com.welronix.dmg.R
import app.ui.binding.ThemeTabsBinding

/**
 * 话题页：顶部分段 Tab（话题 / 最新）+ ViewPager2。
 */
class ThemeActivity : BaseActivity() {

    lateinit var viewPager: ViewPager2
    lateinit var tabBinding: ThemeTabsBinding
    lateinit var pagerAdapter: TabPagerAdapter
    /**
     * This is declared as a property because registerForActivityResult must be called before the
     * activity reaches STARTED. The callback ignores the result code, so onPublishResult runs even
     * when the publish screen is cancelled.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { _ -> onPublishResult() }

    override fun initContent(savedInstanceState: Bundle?) {
        // inflate 到 Activity 的内容容器
        val content = layoutInflater.inflate(R.layout.activity_theme, contentContainer(), true)
        viewPager = content.findViewById(R.id.viewPager)

        // 隐藏基类 Toolbar TextView
        baseBinding().tvTitle.visibility = View.GONE

        // Center tab control in the toolbar using the existing ToolbarBar.
        tabBinding = ThemeTabsBinding.inflate(layoutInflater)
        // The tab strip is a fixed 140 dp wide, for example 420 px at density 3.0, and it is
        // centred in toolbarBar.
        val lp = android.widget.FrameLayout.LayoutParams(
            (140f * resources.displayMetrics.density).toInt(),
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        baseBinding().toolbarBar.addView(tabBinding.root, lp)
        // A tap moves the pager; its page callback then restyles the header through selectTab.
        tabBinding.btnTabTheme.setOnClickListener(TabClickListener(0, this))
        tabBinding.btnTabLatest.setOnClickListener(TabClickListener(1, this))

        setRightAction(getString(R.string.theme_publish)) {
            resultLauncher.launch(Intent(this, ThemePublishActivity::class.java))
        }

        pagerAdapter = TabPagerAdapter(this)
        viewPager.adapter = pagerAdapter
        // With two pages, a limit of 1 keeps the other page created while the current one is
        // shown.
        viewPager.offscreenPageLimit = 1

        // 等待 ViewPager2 完成首次 layout 后再调整内部 RecyclerView 的尺寸与内边距
        viewPager.post {
            // ViewPager2's first child is its internal RecyclerView. The safe cast skips the
            // adjustment if that ever changes.
            val vp = viewPager
            (vp.getChildAt(0) as? RecyclerView)?.let { rv ->
                rv.clipChildren = false
                rv.clipToPadding = false
                rv.layoutParams = rv.layoutParams.apply {
                    // This shrinks the list by 38 dp in width and 30 dp in height. On a 1080
                    // px-wide pager at density 3, the width becomes 1080 - 114 = 966 px.
                    width = vp.width - (38 * resources.displayMetrics.density).toInt()
                    height = vp.height - (30 * resources.displayMetrics.density).toInt()
                }
                // The bottom padding is 19 + 30 = 49 dp. Because clipToPadding is false, items can
                // still scroll into that padded area.
                val ph = (19 * resources.displayMetrics.density).toInt()
                rv.setPadding(
                    rv.paddingLeft,
                    rv.paddingTop,
                    rv.paddingRight,
                    ph + (30 * resources.displayMetrics.density).toInt(),
                )
            }
        }

        // This keeps the tab colours and indicator in step when the user swipes between pages.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })

        selectTab(DEFAULT_TAB)
    }

    /**
     * Index 0 and index 1 each highlight one tab in pink. Any other value leaves both tabs gray.
     */
    fun selectTab(index: Int) {
        val pink = ContextCompat.getColor(this, R.color.dmg_pink)
        val gray = ContextCompat.getColor(this, R.color.dmg_welcome_subtitle)
        tabBinding.btnTabTheme.setTextColor(if (index == 0) pink else gray)
        tabBinding.btnTabLatest.setTextColor(if (index == 1) pink else gray)
        // Posting waits until the indicator's parent has been laid out, so its width is no longer
        // 0.
        tabBinding.viewTabIndicator.post {
            val parentWidth = (tabBinding.viewTabIndicator.parent as View).width
            val tabWidth = parentWidth / 2
            // Example: a 280 px parent at density 2 gives tabWidth 140. Index 0 then gets a margin
            // of 140 - 146 = -6 px, and index 1 gets 140 + 4 = 144 px.
            val leftMargin = if (index == 0) {
                tabWidth - (73 * resources.displayMetrics.density).toInt()
            } else {
                tabWidth + (2 * resources.displayMetrics.density).toInt()
            }
            // The cast assumes the indicator sits in a FrameLayout. Any other parent throws
            // ClassCastException.
            tabBinding.viewTabIndicator.layoutParams =
                (tabBinding.viewTabIndicator.layoutParams as android.widget.FrameLayout.LayoutParams)
                    .apply { this.leftMargin = leftMargin }
        }
    }

    /**
     * 从发布页返回后刷新当前页面。
     */
    private fun onPublishResult() {
        // The check is read before the adapter is notified, so it reflects the page that was
        // showing when the user returned.
        val activeCircle = pagerAdapter.isThemePageActive(viewPager.currentItem)
        pagerAdapter.onPublishResult(viewPager.currentItem)
        if (!activeCircle) {
            // The jump to page 0 is made without animation. The click is then posted, so its
            // selectTab(0) runs after the page change.
            viewPager.setCurrentItem(0, false)
            tabBinding.btnTabTheme.post {
                tabBinding.btnTabTheme.performClick()
            }
        }
    }

    override fun getPageTitle(): String = getString(R.string.home_shortcut_theme)

    companion object {
        private const val DEFAULT_TAB = 0
    }
}
