/*
 * Shows a paged list of users for one of three like relations, picked by the "index" intent extra.
 * That extra sets both the page title and the likeType string, and an unknown index closes the
 * screen. Swipe-to-refresh and the first load reset page and hasMore and then call
 * loadData(false). loadData marks the load as in progress and launches a PageLoader coroutine with
 * this activity and the append flag. The paging fields are public, and the activity itself is
 * passed to the loader and the scroll listener.
 */
package com.welronix.dmg.ui.person

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import com.welronix.dmg.R
import kotlinx.coroutines.launch
import app.luck.PageLoader
import app.listeners.LikeFansAdapter
import app.listeners.LikeFansBlacklistAction
import app.listeners.LikeFansScrollListener

class LikeFansActivity : BaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0

        // Shows the empty hint only while the adapter has no users.
        @JvmStatic
        fun updateEmptyView(activity: LikeFansActivity) {
            val empty = activity.adapter.items.isEmpty()
            activity.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var rv: RecyclerView
    lateinit var tvEmpty: TextView
    internal lateinit var adapter: LikeFansAdapter

    var loading = false
    var page = 1
    var hasMore = true
    var likeType = ""

    /**
     * The index is read again here with the same -1 default, so a missing or out-of-range index
     * gives an empty title.
     */
    override fun getPageTitle() = when (intent.getIntExtra("index", -1)) {
        0 -> getString(R.string.like_fans_title_like_others)
        1 -> getString(R.string.like_fans_title_like_me)
        2 -> getString(R.string.like_fans_title_praise_me)
        else -> ""
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val index = intent.getIntExtra("index", -1)
        // The index does not map to likeType one-to-one: index 0 gives "2", index 1 gives "1" and
        // index 2 gives "3".
        likeType = when (index) {
            0 -> "2"
            1 -> "1"
            2 -> "3"
            else -> ""
        }
        // The lateinit views and adapter are only assigned after this check, so nothing below may
        // run for an invalid index.
        if (likeType.isEmpty()) {
            Log.w("[DMGLikeFans]", "onCreateContent invalid index=$index")
            finish()
            return
        }

        val root = layoutInflater.inflate(R.layout.activity_like_fans_list, contentContainer(), true)
        swipeRefresh = root.findViewById(R.id.swipeRefresh)
        rv = root.findViewById(R.id.rvList)
        tvEmpty = root.findViewById(R.id.tvEmpty)

        adapter = LikeFansAdapter(this, LikeFansBlacklistAction(0, this), LikeFansBlacklistAction(1, this))
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        swipeRefresh.setOnRefreshListener {
            page = 1
            hasMore = true
            loadData(false)
        }
        rv.addOnScrollListener(LikeFansScrollListener(this))

        Log.i("[DMGLikeFans]", "onCreateContent index=$index likeType=$likeType")
        page = 1
        hasMore = true
        loadData(false)
    }

    /**
     * A fresh load shows the pull spinner, while append=true sets loading instead. Neither flag is
     * cleared in this method.
     */
    fun loadData(append: Boolean) {
        if (!append) {
            swipeRefresh.isRefreshing = true
        } else {
            loading = true
        }
        lifecycleScope.launch(
            block = PageLoader(this@LikeFansActivity, append, null, 2)
        )
    }
}
