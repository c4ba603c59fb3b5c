/*
 * Implements ten listener and callback interfaces in one class, each callback casting the stored
 * object b to the host that handles it. Callbacks shared by several hosts (activity results,
 * window insets, text selection, pull-to-refresh) branch on a, so a must match the host type given
 * at construction or the cast throws ClassCastException. The other callbacks ignore a and always
 * assume one fixed host. Most branches forward to a static helper on the host, while the inset,
 * refresh and scroll branches change the host's views and paging fields directly.
 */
package com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import app.circle.ThemeListFragment
import app.circle.ThemeListFragment2
import com.welronix.dmg.R
import com.welronix.dmg.ui.home.HomeActivity
import com.welronix.dmg.ui.login.LoginActivity
import com.welronix.dmg.ui.luck.LuckShowActivity
import com.welronix.dmg.ui.message.DmgChatActivity
import com.welronix.dmg.ui.online.OnlineActivity
import com.welronix.dmg.ui.person.LikeFansActivity
import com.welronix.dmg.ui.person.PersonCenterActivity
import com.welronix.dmg.ui.person.PersonDynamicActivity
import com.welronix.dmg.ui.person.PersonShowActivity
import com.welronix.dmg.ui.scoop.ScoopActivity
import com.welronix.dmg.ui.theme.ThemeActivity
import com.netease.nimlib.sdk.msg.model.SessionAckInfo
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.model.ait.AitUserInfo
import com.netease.yunxin.kit.chatkit.ui.normal.view.MessageBottomLayout
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatAIMessageViewHolder
import com.netease.yunxin.kit.chatkit.ui.page.ChatPinBaseActivity
import com.netease.yunxin.kit.chatkit.ui.page.CollectionBaseActivity
import com.netease.yunxin.kit.chatkit.ui.page.adapter.AitContactAdapter
import com.netease.yunxin.kit.chatkit.ui.textSelectionHelper.SelectableOnChangeListener
import com.netease.yunxin.kit.chatkit.ui.view.ait.AitContactSelectorDialog
import com.netease.yunxin.kit.chatkit.ui.view.input.IPermissionRequest
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy as TabConfigurator

// Shared callback object; `a` selects which target handles each callback.
class b(
    val a: Int,
    val b: Any
) : SelectableOnChangeListener, IPermissionRequest, ActivityResultCallback<Any?>,
    AitContactAdapter.OnItemListener, com.netease.nimlib.o.f.b<SessionAckInfo, Any?>,
    OnApplyWindowInsetsListener, EventListener.Factory,
    TabConfigurator, SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener {

    /**
     * Ignores a: position 0 gets the tree-hole label and every other position, not just 1, gets
     * the luck label.
     */
    override fun onConfigureTab(tab: Tab, position: Int) {
        val homeActivity = b as HomeActivity
        tab.setText(
            if (position == 0) homeActivity.getString(R.string.tab_tree_hole)
            else homeActivity.getString(R.string.tab_luck)
        )
    }

    /**
     * Ignores a and returns the stored object, cast to EventListener, for each new call.
     */
    override fun create(call: Call): EventListener = (b as EventListener).asFactory().create(call)

    override fun onActivityResult(result: Any?) {
        // Codes 5 and 6 forward the result, cast to a nullable ActivityResult, to the host's
        // static helper. Every other code is treated as a ThemeActivity.
        when (a) {
            5 -> ChatPinBaseActivity.r(b as ChatPinBaseActivity, result as ActivityResult?)

            6 -> CollectionBaseActivity.m(b as CollectionBaseActivity, result as ActivityResult?)

            else -> {
                val activity = b as ThemeActivity
                val activityResult = result as ActivityResult
                // Only a RESULT_OK result changes anything; any other result code leaves the
                // current tab as it is.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activity.selectTab(1)
                    // Tab row and pager both move to index 1, the pager without smooth scrolling,
                    // so the two stay in step.
                    activity.viewPager.setCurrentItem(1, false)
                    val fragment = activity.pagerAdapter.themeListFragment
                    // The refresh is skipped while the list fragment isn't added to the activity.
                    if (fragment.isAdded) {
                        fragment.refresh()
                    }
                }
            }
        }
    }

    /**
     * Every branch reads the system-bar insets, pads the host's bars by them and returns the
     * insets unchanged, so nothing is consumed here.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat = when (a) {
        9 -> {
            val activity = b as BaseActivity
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val top = systemBars.top
            val bottom = systemBars.bottom
            // Only the top padding is replaced, with the status-bar inset. The toolbar's other
            // paddings are read back and kept.
            activity.binding.toolbarBar.setPadding(
                activity.binding.toolbarBar.paddingLeft,
                top,
                activity.binding.toolbarBar.paddingRight,
                activity.binding.toolbarBar.paddingBottom
            )
            // The content container loses any left, top and right padding and gets the
            // navigation-bar height at the bottom.
            activity.binding.contentContainer.setPadding(0, 0, 0, bottom)
            insets
        }

        12 -> {
            val activity = b as LoginActivity
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            activity.binding.scrollRoot.setPadding(0, systemBars.top, 0, 0)
            val agreementBar = activity.binding.agreementBar
            val paddingLeft = agreementBar.paddingLeft
            val paddingTop = activity.binding.agreementBar.paddingTop
            val paddingRight = activity.binding.agreementBar.paddingRight
            val bottom = systemBars.bottom
            // Bottom padding is what dpToPx returns for 8 plus the navigation-bar inset: if
            // dpToPx(8) gives 24 and the inset is 63, the agreement bar gets 87.
            agreementBar.setPadding(paddingLeft, paddingTop, paddingRight, activity.dpToPx(8) + bottom)
            insets
        }

        13 -> {
            val activity = b as LuckShowActivity
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val toolbarBar = activity.binding.toolbarBar
            toolbarBar.setPadding(
                toolbarBar.paddingLeft,
                systemBars.top,
                activity.binding.toolbarBar.paddingRight,
                activity.binding.toolbarBar.paddingBottom
            )
            val footBar = activity.binding.footBar
            footBar.setPadding(
                footBar.paddingLeft,
                activity.binding.footBar.paddingTop,
                activity.binding.footBar.paddingRight,
                systemBars.bottom
            )
            // Called only after both bars have taken their new padding.
            activity.updateScrollPadding()
            insets
        }

        14 -> {
            val activity = b as DmgChatActivity
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val top = systemBars.top
            val bottom = systemBars.bottom
            // Example: with the keyboard open at 900 and a 48 navigation bar, the container gets
            // 900 and bottomInset 0. With the keyboard closed, the container gets 0 and
            // bottomInset 48.
            val imeBottom = ime.bottom
            activity.binding.toolbarBar.setPadding(
                activity.binding.toolbarBar.paddingLeft,
                top,
                activity.binding.toolbarBar.paddingRight,
                activity.binding.toolbarBar.paddingBottom
            )
            // The container is padded by the keyboard height alone, not the navigation bar, so
            // content sits just above an open keyboard.
            activity.binding.contentContainer.setPadding(0, 0, 0, imeBottom)
            // The navigation bar inset only matters while the keyboard is hidden
            activity.bottomInset = if (imeBottom <= 0) bottom else 0
            // bottomInset is stored either way; the bottom layout is restyled only once it exists.
            activity.applyBottomLayoutStyle()
            insets
        }

        else -> {
            // Any code besides 9, 12, 13 and 14 lands here, so the host must be a
            // PersonShowActivity.
            val activity = b as PersonShowActivity
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val toolbarBar = activity.binding.toolbarBar
            toolbarBar.setPadding(
                toolbarBar.paddingLeft,
                systemBars.top,
                activity.binding.toolbarBar.paddingRight,
                activity.binding.toolbarBar.paddingBottom
            )
            val bottomBar = activity.binding.bottomBar
            bottomBar.setPadding(
                bottomBar.paddingLeft,
                activity.binding.bottomBar.paddingTop,
                activity.binding.bottomBar.paddingRight,
                systemBars.bottom
            )
            // The scrolling content gets the same navigation-bar height as bottom padding, with
            // its other paddings set to zero.
            activity.binding.scrollContent.setPadding(0, 0, 0, systemBars.bottom)
            insets
        }
    }

    override fun onChange(
        view: View,
        position: Int,
        messageBean: ChatMessageBean?,
        text: CharSequence?,
        isSelected: Boolean
    ) {
        // Code 0 goes to the ChatTextMessageViewHolder in this package. The fully qualified names
        // pick normal-package holders that share a simple name with ones here. Any code other than
        // 0, 2 or 3 is treated as the normal-package ChatTextMessageViewHolder.
        when (a) {
            0 -> ChatTextMessageViewHolder.o(
                b as ChatTextMessageViewHolder, view, position, messageBean, text, isSelected
            )

            2 -> ChatAIMessageViewHolder.p(
                b as ChatAIMessageViewHolder, view, position, messageBean, text, isSelected
            )

            3 -> com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatRichTextMessageViewHolder.p(
                b as com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatRichTextMessageViewHolder,
                view, position, messageBean, text, isSelected
            )

            else -> com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatTextMessageViewHolder.r(
                b as com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatTextMessageViewHolder,
                view, position, messageBean, text, isSelected
            )
        }
    }

    override fun onRefresh() {
        // Each code casts to a different list host. Codes 15, 18 and 22 leave the reset to the
        // host's own refresh, while the others reset paging here before loading.
        when (a) {
            15 -> (b as OnlineActivity).reload()

            16 -> {
                val activity = b as LikeFansActivity
                // Page goes back to 1 and hasMore to true before loadData(false), so the reload
                // starts from the first page.
                activity.page = 1
                activity.hasMore = true
                activity.loadData(false)
            }

            18 -> (b as PersonDynamicActivity).refresh()

            20 -> {
                val activity = b as ScoopActivity
                // A refresh that arrives while a load is running only stops the spinner, so this
                // path never starts a second overlapping load.
                if (activity.isLoadScheduled) {
                    activity.binding.swipeRefresh.isRefreshing = false
                } else {
                    activity.listItems.clear()
                    activity.nextPage = 1
                    activity.hasMore = true
                    // isLoadScheduled is set before launching, so a second refresh that arrives before
                    // the coroutine starts takes the branch above.
                    activity.isLoadScheduled = true
                    // The load runs in the activity's lifecycleScope, so it is cancelled if the
                    // activity is destroyed first.
                    activity.lifecycleScope.launch { app.luck.PageLoader.loadScoopPage(false, activity) }
                }
            }

            22 -> (b as ThemeListFragment2).refresh()

            else -> {
                // Any code not listed above lands here and must be a ThemeListFragment. Like code
                // 16, it resets page and hasMore before loadData(false).
                val fragment = b as ThemeListFragment
                fragment.page = 1
                fragment.hasMore = true
                fragment.loadData(false)
            }
        }
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val activity = b as PersonCenterActivity
        // Reported on every scroll event, before the header-size check and even while headerHeight
        // is still 0.
        activity.onHeaderScrolled(scrollY)
        val headerHeight = activity.headerHeight
        // A headerHeight of 0 or less means no size is known yet, so the header is left alone.
        if (headerHeight > 0) {
            // Stretch the header while the content is pulled down past the top
            if (scrollY <= 0) {
                // A non-positive scrollY grows the header by its absolute value. With headerHeight
                // 600, headerWidth 1080 and scrollY -40, height is 640, width 1120, leftMargin -20
                // and topMargin -40. At scrollY 0 this gives back the stored size with zero
                // margins.
                val height = headerHeight - scrollY
                val width = activity.headerWidth - scrollY
                val ivHeaderBg = activity.ivHeaderBg
                val layoutParams = ivHeaderBg.layoutParams
                layoutParams.height = height
                // Width and margins change only for a FrameLayout.LayoutParams; other parent types
                // get just the new height.
                if (layoutParams is FrameLayout.LayoutParams) {
                    layoutParams.width = width
                    // Half the extra width goes to a negative left margin, so the image spreads
                    // evenly on both sides. Integer division rounds toward zero, so -41 gives -20.
                    layoutParams.leftMargin = scrollY / 2
                    layoutParams.topMargin = scrollY
                }
                ivHeaderBg.layoutParams = layoutParams
                val headerRoot = activity.headerRoot
                val rootLayoutParams = headerRoot.layoutParams
                // The header root is kept at the same height as the image.
                rootLayoutParams.height = height
                headerRoot.layoutParams = rootLayoutParams
                activity.ivHeaderBg.requestLayout()
                activity.headerRoot.requestLayout()
                return
            }
            // Restore the header size once scrolled back into the content
            if (activity.ivHeaderBg.layoutParams.height != activity.headerHeight) {
                // This branch runs only while the image height still differs from headerHeight, so
                // ordinary scrolling below the top requests no layout. A width of -1 is
                // MATCH_PARENT.
                val ivHeaderBg = activity.ivHeaderBg
                val layoutParams = ivHeaderBg.layoutParams
                layoutParams.height = activity.headerHeight
                if (layoutParams is FrameLayout.LayoutParams) {
                    layoutParams.width = -1
                    layoutParams.leftMargin = 0
                    layoutParams.topMargin = 0
                }
                ivHeaderBg.layoutParams = layoutParams
                val headerRoot = activity.headerRoot
                val rootLayoutParams = headerRoot.layoutParams
                rootLayoutParams.height = activity.headerHeight
                headerRoot.layoutParams = rootLayoutParams
                activity.ivHeaderBg.requestLayout()
                activity.headerRoot.requestLayout()
                return
            }
        }
    }

    /**
     * Ignores a and passes the dialog and the chosen user to its static helper e.
     */
    override fun onSelect(user: AitUserInfo) {
        AitContactSelectorDialog.e(b as AitContactSelectorDialog, user)
    }

    /**
     * Ignores a; the Boolean comes straight from MessageBottomLayout.f.
     */
    override fun requestPermission(permission: String): Boolean =
        MessageBottomLayout.f(b as MessageBottomLayout, permission)

    /**
     * Ignores a and returns what the static d gives for the stored object and the ack info.
     */
    override fun transform(from: SessionAckInfo): Any? =
        com.netease.nimlib.biz.d.i.a_2.d(b as com.netease.nimlib.biz.d.i.a_2, from)
}
