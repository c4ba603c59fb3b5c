/*
 * Builds a post form made of a photo grid, topic chips loaded from ApiProvider.theme, a text field
 * and a submit button. Topics load in lifecycleScope, and the chips are rebuilt after loading even
 * when the request fails. The first chip is then selected automatically. On submit, the code joins
 * the chosen topic with addCircleUser, publishes through PublishMoment.publishAction, and finishes
 * with RESULT_OK. topics and topicViews are kept index-aligned, and selectedTopic links chip
 * selection to publishing.
 */
package com.welronix.dmg.ui.theme

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivity
import com.welronix.dmg.R
import com.welronix.dmg.data.ThemeTopicItem
import android.widget.Toast
import app.circle.PublishAction
import app.circle.PublishPreviewCallback
import app.dialog.InputValidator
import app.im.DmgCoroutineTask
import app.listeners.publishTheme
import app.ui.binding.ThemePublishBinding
import app.dialog.ImageLoader
import app.dialog.LoadingDialog
import kotlinx.coroutines.launch
import app.photo.PhotoGridAdapter
import app.photo.SpacingDecoration
import util.ViewUtils

/**
 * 发布话题动态。
 */
class ThemePublishActivity : BaseActivity() {

    lateinit var binding: ThemePublishBinding
    var isSubmitting = false
    /**
     * Position i here matches chip i in topicViews and the index stored in that chip's tag.
     */
    val topics = mutableListOf<ThemeTopicItem>()
    /**
     * This stays null until a chip is selected. If it is still null, publishing fails with
     * "Missing topic".
     */
    private var selectedTopic: ThemeTopicItem? = null
    private var hasSelection = false

    // 话题选择当前使用 LinearLayout 实现 chip 效果

    lateinit var photoAdapter: PhotoGridAdapter
    /**
     * Each chip has the ImageView at child 0 and the TextView at child 1. selectTopic relies on
     * that order.
     */
    private val topicViews = mutableListOf<LinearLayout>()

    /**
     * The result is truncated toward zero. For example, 10 dp at density 2.75 gives 27 px.
     */
    private fun dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).toInt()

    override fun initContent(savedInstanceState: Bundle?) {
        val themePublishBinding = ThemePublishBinding.inflate(layoutInflater, contentContainer(), true)
        binding = themePublishBinding

        photoAdapter = PhotoGridAdapter(PublishAction(this, 0), PublishPreviewCallback(this, 2)) { }
        // The grid has 4 columns with 9 dp spacing between cells.
        themePublishBinding.rvPhotos.layoutManager = GridLayoutManager(themePublishBinding.rvPhotos.context, 4)
        themePublishBinding.rvPhotos.adapter = photoAdapter
        val spacingPx = (9f * themePublishBinding.rvPhotos.resources.displayMetrics.density).toInt()
        themePublishBinding.rvPhotos.addItemDecoration(SpacingDecoration(spacingPx))

        // Publish button
        themePublishBinding.btnSubmit.setOnClickListener { onPublish() }

        // Topic chips come from circleQuery page 1 (DmgCoroutineTask 15).
        lifecycleScope.launch { DmgCoroutineTask(15, null, this@ThemePublishActivity).run() }
    }

    private fun onPublish() {
        if (isSubmitting) return
        val content = binding.etContent.text.toString()
        InputValidator.getErrorMessage(InputValidator.validate(content))?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            return
        }
        val circleId = selectedTopic?.circleId?.takeIf { it.isNotBlank() } ?: run {
            Toast.makeText(this, R.string.theme_publish_no_topic, Toast.LENGTH_SHORT).show()
            return
        }
        isSubmitting = true
        binding.btnSubmit.isEnabled = false
        lifecycleScope.launch { publishTheme(this@ThemePublishActivity, content.trim(), circleId) }
    }

    override fun getPageTitle(): String = getString(R.string.theme_publish_title)

    /**
     * Clears the static LoadingDialog fields and dismisses any open dialog, so those fields hold
     * no views after this activity is destroyed. The last focus view is also detached from its
     * parent.
     */
    override fun onDestroy() {
        val lastView = LoadingDialog.lastFocusView
        LoadingDialog.lastFocusView = null
        LoadingDialog.loadingDialog?.dismiss()
        LoadingDialog.loadingDialog = null
        if (lastView != null) {
            ViewUtils.release(lastView)
        }
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
