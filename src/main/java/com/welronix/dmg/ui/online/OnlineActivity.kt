/*
 * Shows a paged feed of online users, sorted by activity or by distance, with a segmented switch
 * in the toolbar and feed ads placed among the rows. onCreateContent takes the first sort order
 * from DmgConfigManager and wires the adapter, a load-more scroll listener and swipe refresh. It
 * then calls reload, which resets paging, releases ad requests, empties the adapter and calls
 * loadPage(true). loadPage is guarded by the loading flag and launches a PageLoader coroutine. The
 * companion helpers let other classes place an ad request for a batch of rows and toggle the empty
 * text.
 */
package com.welronix.dmg.ui.online

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.ActionRunner
import app.ad.AdLoader
import app.ad.AdSdkInit
import app.ad.FeedAdReleaser
import app.channel.CallbackDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.luck.PageLoader
import app.online.ui.InfoFlowAdCallback
import app.online.ui.LoadMoreScrollListener
import app.online.ui.OnlineModeClickListener
import app.online.ui.UserFeedAdapter
import app.online.ui.UserSessionLikeHandler
import app.ui.binding.ActivityOnlineBinding
import app.ui.binding.OnlineSegmentBinding
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgConfigManager
import com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder.b
import base.BaseActivity
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class OnlineActivity : BaseActivity() {
    lateinit var binding: ActivityOnlineBinding
    lateinit var segmentBinding: OnlineSegmentBinding
    lateinit var adapter: UserFeedAdapter
    /**
     * Set by loadPage and cleared in this class only by reload; whatever finishes a page load must
     * reset it, or every later loadPage call returns at once.
     */
    var loading = false
    /**
     * 0 highlights btnSegmentActive and 1 highlights btnSegmentDistance; the config's distance
     * flag selects 1.
     */
    var sortType = 0
    /**
     * Starts at 1 and goes back to 1 on every reload.
     */
    var page = 1
    var hasMore = true
    /**
     * Every ad request still held; released and cleared in reload and in onDestroy.
     */
    val adLoaders = mutableListOf<FeedAdReleaser>()
    private var pageJob: Job? = null

    override fun onCreateContent(savedInstanceState: Bundle?) {
        getBaseBinding().tvTitle.visibility = View.GONE
        segmentBinding = OnlineSegmentBinding.inflate(layoutInflater)
        // Converts dp by hand and adds 0.5 to round to nearest: at density 2.75, 140 dp gives 385
        // px and 26 dp gives 71.5 + 0.5 = 72 px.
        val segmentWidth = (140f * resources.displayMetrics.density + 0.5f).toInt()
        val segmentHeight = (26f * resources.displayMetrics.density + 0.5f).toInt()
        val segmentParams = FrameLayout.LayoutParams(segmentWidth, segmentHeight, Gravity.CENTER)
        getBaseBinding().toolbarBar.addView(segmentBinding.root, segmentParams)
        segmentBinding.btnSegmentActive.setOnClickListener(OnlineModeClickListener(this, 0))
        segmentBinding.btnSegmentDistance.setOnClickListener(OnlineModeClickListener(this, 1))
        binding = ActivityOnlineBinding.inflate(layoutInflater, getContentRoot(), true)
        sortType = if (DmgConfigManager.config.isDistanceOnline) 1 else 0
        // Must run after sortType is read and segmentBinding is inflated, because it styles the
        // segment from sortType.
        updateSegmentTabs()
        adapter = UserFeedAdapter(
            ActionRunner(8, this),
            UserSessionLikeHandler(this),
            CallbackDispatcher(6, this)
        )
        binding.rvOnline.layoutManager = LinearLayoutManager(this)
        binding.rvOnline.adapter = adapter
        // Load-more paging is driven by this scroll listener, which receives the activity.
        binding.rvOnline.addOnScrollListener(LoadMoreScrollListener(this))
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.dmg_dark_pink))
        binding.swipeRefresh.setOnRefreshListener(b(15, this))
        Log.d("[DMGOnline]", "onCreateContent sortType=$sortType")
        // Runs last, because reload clears the adapter's lists and so needs the adapter in place.
        reload()
    }

    override fun onDestroy() {
        for (loader in adLoaders) {
            loader.release()
        }
        adLoaders.clear()
        super.onDestroy()
    }

    override fun getPageTitle() = getString(R.string.home_shortcut_online)

    fun loadPage(reset: Boolean) {
        // Returns with no effect while a load is in progress, so scrolling and refresh cannot
        // start overlapping loads.
        if (loading) return
        loading = true
        Log.d("[DMGOnline]", "loadPage start reset=$reset page=$page sortType=$sortType")
        pageJob = lifecycleScope.launch(block = PageLoader(this, reset, null, 1))
    }

    fun reload() {
        // Releasing every ad request first means no request made for the old list survives into
        // the new one.
        for (loader in adLoaders) {
            loader.release()
        }
        adLoaders.clear()
        page = 1
        hasMore = true
        // Users, layout infos and ad items are cleared together, then one full notify redraws the
        // empty list.
        adapter.users.clear()
        adapter.layoutInfos.clear()
        adapter.adItems.clear()
        adapter.notifyDataSetChanged()
        pageJob?.cancel()
        loading = false
        loadPage(true)
    }

    fun updateSegmentTabs() {
        val selectedBackground = ContextCompat.getDrawable(this, R.drawable.bg_online_segment_selected)
        val selectedColor = ContextCompat.getColor(this, R.color.white)
        val normalColor = ContextCompat.getColor(this, R.color.dmg_welcome_subtitle)

        // With a sortType other than 0 or 1, neither button is highlighted.
        segmentBinding.btnSegmentActive.background = if (sortType == 0) selectedBackground else null
        segmentBinding.btnSegmentDistance.background = if (sortType == 1) selectedBackground else null
        segmentBinding.btnSegmentActive.setTextColor(if (sortType == 0) selectedColor else normalColor)
        segmentBinding.btnSegmentDistance.setTextColor(if (sortType == 1) selectedColor else normalColor)
    }

    companion object {
        const val defaultSortType = 0

        @JvmStatic
        fun loadInfoFlowAdForBatch(activity: OnlineActivity, batchStart: Int, batchSize: Int) {
            val currentPage = activity.page
            Log.d(
                "[DMGAd]",
                "loadInfoFlowAdForBatch start batchStart=$batchStart batchSize=$batchSize page=$currentPage"
            )
            // A zero or negative batch returns before the SDK is initialised or any request is
            // made.
            if (batchSize <= 0) return
            AdSdkInit.initIfNeeded(activity.applicationContext)
            // Random index in [batchStart, batchStart + batchSize]
            val targetIndex = Random.nextInt(batchSize + 1) + batchStart
            // The ObjectRef lets the callback hold the loader before loadChatAd returns; its
            // element is only set once that call returns. Example: batchStart 20 and batchSize 10
            // give nextInt(11), so targetIndex is 20 to 30 inclusive.
            val loaderRef = Ref.ObjectRef<FeedAdReleaser>()
            loaderRef.element = AdLoader.loadChatAd(
                activity,
                "onlineInfoFlowLoad",
                InfoFlowAdCallback(activity, loaderRef, targetIndex)
            )
            // Kept so that reload and onDestroy can release it.
            activity.adLoaders.add(loaderRef.element)
        }

        @JvmStatic
        fun updateEmptyView(activity: OnlineActivity) {
            // Returns quietly when called before onCreateContent has inflated the binding.
            if (!activity::binding.isInitialized) return
            // Only the users list is counted, so ad items alone still show the empty text.
            activity.binding.tvEmpty.visibility = if (activity.adapter.users.size == 0) View.VISIBLE else View.GONE
        }
    }
}
