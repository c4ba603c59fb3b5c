/*
 * Sets up the photo-publishing screen. onInit inflates the layout into the base container, wires a
 * four-column photo grid with spacing and drag reordering, sets the submit handler and starts an
 * init task. collectPaths chooses which photo paths to use, and onDestroy clears the shared
 * loading-dialog state.
 */
package com.welronix.dmg.ui.luck

import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import base.BaseActivity
import app.dialog.LoadingDialog
import app.ui.binding.LuckPublishBinding
import app.luck.LuckPhotoHelper
import app.luck.LuckPublishAction
import app.luck.LuckPublishCallback
import app.luck.PhotoDragCallback
import app.luck.StartDragCallback
import app.photo.PhotoGridAdapter
import app.photo.SpacingDecoration
import app.im.SuspendActionContinuation
import util.ViewUtils

import com.welronix.dmg.R

import kotlinx.coroutines.launch

class LuckPublishActivity : BaseActivity() {
    lateinit var binding: LuckPublishBinding
    lateinit var photoAdapter: PhotoGridAdapter
    var isBusy = false
    val cachedPaths = mutableListOf<String>()

    /**
     * The helper is created with the activity but only attached in onInit, once the RecyclerView
     * has its adapter.
     */
    val dragHelper = ItemTouchHelper(PhotoDragCallback(this))

    override fun onInit(bundle: Bundle?) {
        binding = LuckPublishBinding.inflate(layoutInflater, contentContainer(), true)

        photoAdapter = PhotoGridAdapter(LuckPublishAction(this, 0), LuckPublishCallback(this, 2), StartDragCallback(this))
        binding.rvPhotos.layoutManager = GridLayoutManager(binding.rvPhotos.context, 4)
        binding.rvPhotos.adapter = photoAdapter
        binding.rvPhotos.addItemDecoration(SpacingDecoration((9 * binding.rvPhotos.resources.displayMetrics.density).toInt()))
        dragHelper.attachToRecyclerView(binding.rvPhotos)

        binding.btnSubmit.setOnClickListener(com.netease.yunxin.kit.chatkit.ui.view.ai.a_2(10, this))

        // The task runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = SuspendActionContinuation(this, null, 4))
    }

    // Prefers remote URLs; otherwise takes as many cached paths as there are photos not needing upload
    fun collectPaths(): List<String> {
        return photoAdapter.items.mapNotNull { LuckPhotoHelper.findRemoteUrl(it) }.let { remote ->
            if (remote.isNotEmpty()) remote else {
                // With no remote URLs, if 3 of 5 photos don't need upload and 5 paths are cached,
                // the first 3 are returned. take returns all of them when fewer are cached.
                val localCount = photoAdapter.items.count { !LuckPhotoHelper.needsUpload(it) }
                if (localCount == 0) emptyList() else cachedPaths.take(localCount)
            }
        }
    }

    override fun pageTitle(): String = getString(R.string.luck_publish_title)

    override fun onDestroy() {
        // The static view is captured and cleared, and the dialog dismissed and nulled, before the
        // view is released, so no static field keeps this screen's views afterwards.
        val prev = LoadingDialog.lastFocusView
        LoadingDialog.lastFocusView = null
        LoadingDialog.loadingDialog?.dismiss()
        LoadingDialog.loadingDialog = null
        prev?.let { ViewUtils.release(it) }
        super.onDestroy()
    }
}
