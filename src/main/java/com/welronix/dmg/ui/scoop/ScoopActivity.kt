/*
 * Screen showing items either on the sphere or in a paged, refreshable list, chosen by isListMode;
 * when the config's isOneDraveno is set, both are hidden. initView wires the adapter and
 * listeners, then shows the right container and starts loading. loadData launches ScoopLoader
 * coroutines guarded by isLoadScheduled, and in the paged mode also by nextPage.
 */
package com.welronix.dmg.ui.scoop

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.ActionRunner
import base.BaseActivity
import app.dialog.LoadingDialog
import app.preview.ScoopItemHandler
import app.preview.ScoopRemoveCallback
import app.preview.ScoopSphereClickHandler
import app.preview.ScoopLoader
import app.preview.ScoopScrollListener
import app.preview.ScoopToggleClickListener
import app.preview.DravenoAdapter
import app.ui.binding.ScoopBinding
import com.welronix.dmg.data.DravenoItem
import kotlinx.coroutines.launch
import util.ViewUtils
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgConfigManager
import com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder.b

class ScoopActivity : BaseActivity() {
    
    lateinit var binding: ScoopBinding
    lateinit var listAdapter: DravenoAdapter
    var isListMode = false
    var isLoading = false
    var hasMore = false
    var isLoadScheduled = false
    val dravenoItems = ArrayList<DravenoItem>()
    val listItems = ArrayList<DravenoItem>()
    /** Set once the first sphere page has also filled the list. */
    var listFilled = false
    var nextPage = 1
    var currentPage = 1
    
    override fun onDestroy() {
        // LoadingDialog keeps shared static references; these are cleared and the dialog dismissed
        // so nothing of it stays referenced after this screen is destroyed.
        val contentView = LoadingDialog.lastFocusView
        LoadingDialog.lastFocusView = null
        LoadingDialog.loadingDialog?.dismiss()
        LoadingDialog.loadingDialog = null
        if (contentView != null) {
            ViewUtils.release(contentView)
        }
        super.onDestroy()
    }
    
    override fun getTitleText(): String = getString(R.string.home_shortcut_scoop)
    
    override fun initView(savedInstanceState: Bundle?) {
        // Inflated straight into the base content container.
        binding = ScoopBinding.inflate(layoutInflater, getContentContainer(), true)
        
        setRightAction(getString(R.string.config_title), ActionRunner(11, this))
        
        listAdapter = DravenoAdapter(ScoopItemHandler(this), ScoopRemoveCallback(this))
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = listAdapter
        
        binding.sphereView.setOnItemClickListener(ScoopSphereClickHandler(this))
        
        binding.btnAgain.setOnClickListener(ScoopToggleClickListener(this, 0))
        
        binding.btnSwitchMode.setOnClickListener(ScoopToggleClickListener(this, 1))
        
        binding.swipeRefresh.setOnRefreshListener(b(20, this))
        
        binding.rvList.addOnScrollListener(ScoopScrollListener(this))
        
        updateViewVisibility()
        loadData()
    }
    
    fun loadData() {
        if (DmgConfigManager.config.isOneDraveno) {
            // Visibility is refreshed first, so both containers are hidden before this load
            // starts.
            updateViewVisibility()
            // The flag allows only one launch until it is cleared again.
            if (!isLoadScheduled) {
                isLoadScheduled = true
                lifecycleScope.launch(block = ScoopLoader(this, null, 0))
            }
        } else if (!isLoadScheduled && nextPage > 0) {
            isLoadScheduled = true
            lifecycleScope.launch(block = ScoopLoader(this, null, 1))
        }
    }
    
    fun updateViewVisibility() {
        // The one-draveno mode hides both views; otherwise isListMode false shows the sphere and
        // true shows the list.
        val isOneMode = DmgConfigManager.config.isOneDraveno
        binding.sphereContainer.visibility =
            if (!isListMode && !isOneMode) View.VISIBLE else View.GONE
        binding.swipeRefresh.visibility =
            if (isListMode && !isOneMode) View.VISIBLE else View.GONE
    }
}
