/*
 * Shows a swipe-refreshable, paged list of dynamic items that can be filtered by the circleId
 * or circleName taken from the arguments. A refresh or a scroll near the end goes
 * through loadData, which picks one of three fetchers, runs it in the view's coroutine scope and
 * then replaces or extends the adapter's items. The fetchers share the page cursor with
 * tryLoadMore: each leaves page on the last page it read, and tryLoadMore increments it before the
 * next append. The loading and hasMore flags gate every load, so only one fetch runs at a time.
 * Item clicks arrive through the DynamicActionListener callbacks.
 */
package app.circle

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.c_2
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.ThemeDynamicItem
import com.welronix.dmg.ui.person.PersonShowActivity
import app.im.ChatLauncher
import helper.UiHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import widget.LoadMoreScrollListener

/**
 * 主题列表页：按关键词/标签拉取动态列表
 */
class ThemeListFragment2: Fragment(), DynamicActionListener {
    companion object {
        suspend fun fetchFirstPage(f: ThemeListFragment2) = f.fetchFirstPage()
        fun scheduleAutoLoad(f: ThemeListFragment2) = f.scheduleAutoLoad()
    }

    lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    lateinit var emptyView: TextView

    /**
     * The adapter is a field, so it and its items outlive the view, and this fragment receives its
     * click callbacks.
     */
    val adapter = DynamicAdapter(this)
    var page = 1
    var loading = false
    var hasMore = true
    private var refreshPending = false

    /** The circleId and circleName arguments, trimmed, with an empty value as null. */
    @Suppress("UNCHECKED_CAST")
    val circleId = lazy(FragmentArgLambda(this, 0) as () -> String?)
    @Suppress("UNCHECKED_CAST")
    val circleName = lazy(FragmentArgLambda(this, 1) as () -> String?)
    /**
     * Arguments are read once on first access; a missing inViewPager flag counts as true.
     */
    private val lockScroll: Boolean by lazy { FragmentArgLambda(this, 2)() as Boolean }

    // 防止 onResume 重复刷新
    private var resumed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_theme_list, container, false)

    override fun onResume() {
        super.onResume()
        // Only the first resume of this fragment instance loads data, and it comes after
        // onViewCreated, which refresh needs because it touches swipeRefresh; later resumes keep
        // the current list.
        if (!resumed) {
            resumed = true
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        recyclerView = view.findViewById(R.id.rvList)
        emptyView = view.findViewById(R.id.tvEmpty)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        if (lockScroll) {
            recyclerView.addOnItemTouchListener(DisallowInterceptListener())
        }

        swipeRefresh.setOnRefreshListener { refresh() }

        // The hasMore lambda reads the field each time it is called, so the listener always sees
        // the value from the latest load.
        recyclerView.addOnScrollListener(LoadMoreScrollListener(
            { tryLoadMore() },
            recyclerView,
            { hasMore }
        ))
    }

    /** 重置并重新拉取第一页 */
    fun refresh() {
        if (loading) {
            refreshPending = true
            return
        }
        page = 1
        hasMore = true
        loadData(append = false)
    }

    fun loadData(append: Boolean) {
        // A call made while a fetch is running returns at once, so only one fetch runs at a time.
        if (loading) return
        loading = true
        if (!append) swipeRefresh.isRefreshing = true

        // The coroutine is tied to the view's lifecycle, so it does not outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = try {
                when {
                    // Appends always use the filtered fetcher; a refresh without circleId and
                    // circleName reads just the unfiltered first page.
                    append -> fetchAppendPages()
                    circleId.value.isNullOrEmpty() && circleName.value.isNullOrEmpty() -> fetchFirstPage()
                    else -> fetchInitialPages()
                }
            } catch (e: Exception) {
                // On failure the adapter items and hasMore stay as they were, an append's page step
                // is undone, and only the empty view is shown.
                loading = false
                swipeRefresh.isRefreshing = false
                emptyView.visibility = View.VISIBLE
                if (append) page--
                if (refreshPending) {
                    refreshPending = false
                    // A load cancelled with the view has no view left to refresh.
                    if (e !is CancellationException) refresh()
                }
                return@launch
            }
            loading = false
            swipeRefresh.isRefreshing = false
            if (refreshPending) {
                refreshPending = false
                refresh()
                return@launch
            }
            val wasEmpty = adapter.itemCount == 0

            adapter.setItems(result.items, append)
            if (!append) {
                emptyView.visibility = if (result.items.isEmpty()) View.VISIBLE else View.GONE
            }

            hasMore = result.hasMore
            // 有关键词/标签时继续自动加载后续页
            if (!wasEmpty || !append && adapter.itemCount == 0) scheduleAutoLoad()
        }
    }

    suspend fun fetchFirstPage(): PageFetchResult {
        val r = DmgSerInterface.getNewDynamicList(page, 20)
        // A full raw page of 20 is taken to mean more pages may follow.
        return PageFetchResult(1, r.items, r.rawPageSize >= 20)
    }

    suspend fun fetchAppendPages(): PageFetchResult {
        val allMatched = mutableListOf<ThemeDynamicItem>()
        var lastRaw = 0
        var pagesRead = 0
        // Scans at most 10 pages from the current page and stops at the first page that adds a
        // match or returns a short raw page.
        for (p in page until page + 10) {
            val r = DmgSerInterface.getNewDynamicList(p, 20, circleId = circleId.value, circleName = circleName.value)
            lastRaw = r.rawPageSize
            allMatched.addAll(r.items)
            pagesRead++
            val serverExhausted = lastRaw < 20
            Log.d("[DMGTheme]", "circleAppend page=$p raw=$lastRaw matched=${r.items.size} merged=${allMatched.size}")
            if (allMatched.isNotEmpty() || serverExhausted) {
                page = p
                return PageFetchResult(pagesRead, allMatched, !serverExhausted)
            }
        }
        // All 10 pages were full but matched nothing, so the cursor stays on the last page read and
        // hasMore stays true.
        page = page + 9
        return PageFetchResult(pagesRead, allMatched, lastRaw >= 20)
    }

    fun scheduleAutoLoad() {
        // Auto-loading is only for filtered lists; the unfiltered list loads more only on scroll.
        if (circleId.value.isNullOrEmpty() && circleName.value.isNullOrEmpty()) return
        recyclerView.post { tryLoadMore() }
    }

    suspend fun fetchInitialPages(): PageFetchResult {
        val allMatched = mutableListOf<ThemeDynamicItem>()
        var lastRaw = 0
        var pagesRead = 0
        for (p in 1..8) {
            val r = DmgSerInterface.getNewDynamicList(p, 20, circleId = circleId.value, circleName = circleName.value)
            lastRaw = r.rawPageSize
            allMatched.addAll(r.items)
            pagesRead++
            val serverExhausted = lastRaw < 20
            Log.d("[DMGTheme]", "circleInitial page=$p raw=$lastRaw matched=${r.items.size} merged=${allMatched.size}")
            // The merged list only grows, so this can only be true on page 1: with no match there,
            // the refresh stops and shows an empty list.
            if (allMatched.isEmpty()) {
                page = p
                return PageFetchResult(pagesRead, emptyList(), !serverExhausted)
            }
            // Example: page 1 matches 2 and page 2 matches 4, giving 6 ≥ 5, so the loop stops with
            // page = 2.
            if (serverExhausted || allMatched.size >= 5) {
                page = p
                return PageFetchResult(pagesRead, allMatched, !serverExhausted)
            }
        }
        page = 8
        return PageFetchResult(pagesRead, allMatched, lastRaw >= 20)
    }

    fun tryLoadMore() {
        // Skipped while a refresh is showing, so an append can't mix with a reload of the first
        // page.
        if (!hasMore || loading || swipeRefresh.isRefreshing) return
        page++
        loadData(append = true)
    }

    override fun onProfileClick(item: ThemeDynamicItem) = openUserProfile(item)

    override fun onLikeClick(position: Int, item: ThemeDynamicItem) {
        c_2.E(viewLifecycleOwner.lifecycleScope, requireContext(), adapter, position, item)
    }

    override fun onCommentClick(item: ThemeDynamicItem) {
        // A null id is passed on as an empty string. After a comment the feed reloads from page 1.
        val id = item.dynamicId?.trim() ?: ""
        c_2.r(requireContext(), viewLifecycleOwner.lifecycleScope, id) { refresh() }
    }

    override fun onChatClick(item: ThemeDynamicItem) {
        ChatLauncher.startChat(requireContext(), item.userId.orEmpty(), item.userNickName, item.userAvatar, emptyMap())
    }

    override fun onMoreClick(item: ThemeDynamicItem) {
        val userId = item.userId?.trim().orEmpty()
        if (userId.isNotEmpty()) UiHelper.showUserMenu(requireActivity(), viewLifecycleOwner, userId) { }
    }

    fun openUserProfile(item: ThemeDynamicItem) {
        val context = requireContext()
        val userId = item.userId?.trim().orEmpty()
        // Items with a null or blank user id open no profile.
        if (userId.isEmpty()) return
        PersonShowActivity.start(context, userId)
    }
}
