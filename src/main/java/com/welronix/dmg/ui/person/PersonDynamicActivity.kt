/*
 * Lists the signed-in user's own dynamics in pages. refresh() resets page and hasMore and calls
 * fetchDynamics(false). fetchDynamics resolves the user id from SessionManager and launches a
 * PersonDynamicLoader coroutine. The activity serves as the adapter's DynamicActionListener, and
 * the comment-dialog and profile callbacks call refresh() again. Each resume also refreshes,
 * except the first one after creation.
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
import com.bumptech.glide.c_2
import com.welronix.dmg.R
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.data.ThemeDynamicItem
import app.utils.FileUtils
import app.circle.DynamicActionListener
import app.circle.DynamicAdapter
import kotlinx.coroutines.launch
import app.listeners.loadPersonDynamic
import app.listeners.PersonDynamicRefreshAction
import app.listeners.PersonDynamicScrollListener
import helper.UiHelper

class PersonDynamicActivity : BaseActivity(), DynamicActionListener {

    companion object {
        const val INITIAL_FLAG = 0
    }

    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var rv: RecyclerView
    lateinit var tvEmpty: TextView

    val adapter = DynamicAdapter(this)
    var page = 1
    var hasMore = true
    var loading = false
    /**
     * This starts true so the resume that follows creation does not repeat the refresh
     * onCreateContent already started. Every later resume reloads from page 1.
     */
    var skipNextResume = true

    override fun getPageTitle() = getString(R.string.person_center_menu_my_dynamic)

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val root = layoutInflater.inflate(R.layout.activity_person_dynamic, contentContainer(), true)
        swipeRefresh = root.findViewById(R.id.swipeRefresh)
        rv = root.findViewById(R.id.rvDynamic)
        tvEmpty = root.findViewById(R.id.tvEmpty)

        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        swipeRefresh.setOnRefreshListener { refresh() }
        rv.addOnScrollListener(PersonDynamicScrollListener(this))

        Log.i("[DMGPersonDynamic]", "onCreateContent init")
        refresh()
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        refresh()
    }

    fun fetchDynamics(append: Boolean) {
        val manager = SessionManager
        // Both ids are logged for diagnosis, but only resolvedUserId is used for the request.
        val resolvedUserId = manager.resolveUserId()
        val sessionUserId = manager.currentUser?.userId
        Log.d("[DMGPersonDynamic]", "fetch resolveUserId=$resolvedUserId fromCurrentUser=$sessionUserId append=$append page=$page")
        // This catches a null, empty or whitespace-only id. Only a fresh load clears the list and
        // shows the empty hint. An append just stops the spinner and keeps the loaded items.
        if (resolvedUserId.isNullOrBlank()) {
            Log.w("[DMGPersonDynamic]", "fetch skipped userId empty currentUser=${manager.currentUser != null} loginPayload=${manager.loginPayload != null}")
            swipeRefresh.isRefreshing = false
            if (!append) {
                adapter.setItems(emptyList(), false)
                updateEmptyState()
            }
            return
        }
        // This mirrors LikeFansActivity: a fresh load shows the pull spinner and an append sets
        // loading.
        if (!append) {
            swipeRefresh.isRefreshing = true
        } else {
            loading = true
        }
        lifecycleScope.launch(
        ) { loadPersonDynamic(resolvedUserId, this@PersonDynamicActivity, append) }
    }

    fun refresh() {
        Log.i("[DMGPersonDynamic]", "refresh")
        page = 1
        hasMore = true
        fetchDynamics(append = false)
    }

    fun updateEmptyState() {
        val empty = adapter.items.isEmpty()
        Log.d("[DMGPersonDynamic]", "updateEmptyState empty=$empty count=${adapter.items.size}")
        tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onProfileClick(item: ThemeDynamicItem) {
        openUserPage(item)
    }

    override fun onLikeClick(position: Int, item: ThemeDynamicItem) {
        c_2.E(lifecycleScope, this, adapter, position, item)
    }

    fun openUserPage(item: ThemeDynamicItem) {
        // A null or whitespace-only userId trims to "", so the click is ignored.
        val targetUserId = item.userId?.trim().orEmpty()
        if (targetUserId.isEmpty()) {
            return
        }
        FileUtils.openPerson(this, targetUserId)
    }

    override fun onMoreClick(item: ThemeDynamicItem) {
        val userId = item.userId?.trim().orEmpty()
        if (userId.isNotEmpty()) UiHelper.showUserMenu(this, this, userId, PersonDynamicRefreshAction(this, 0))
    }

    override fun onCommentClick(item: ThemeDynamicItem) {
        // A null dynamicId is passed on as "". After a comment, the whole list reloads from page
        // 1.
        c_2.r(this, lifecycleScope, item.dynamicId?.trim().orEmpty(), { refresh() })
    }
}
