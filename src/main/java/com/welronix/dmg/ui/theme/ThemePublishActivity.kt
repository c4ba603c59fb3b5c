/*
 * Builds a post form made of a photo grid, topic chips loaded from circleQuery page 1
 * (DmgCoroutineTask 15), a text field and a submit button. After loading, the chips are rebuilt
 * and the first one is selected automatically. On submit, an empty text is refused with the input
 * check's message, then publishTheme uploads the photos, publishes to the chosen topic, shows the
 * audit dialog and finishes. topics and topicViews are kept index-aligned, and selectedTopic links
 * chip selection to publishing.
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
import views.ViewUtils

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
     * This stays null until a chip is selected. If it is still null, publishing is refused with a
     * toast.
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

    /**
     * The old chips are removed before new ones are built, so calling this again never produces
     * duplicates.
     */
    fun rebuildTopicChips() {
        topicViews.clear()
        binding.topicContainer.removeAllViews()
        topics.forEachIndexed { i, t ->
            val container = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dpToPx(10f), 0, dpToPx(10f), 0)
            }
            val iv = ImageView(container.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    dpToPx(20f),
                    dpToPx(20f),
                )
                ImageLoader.load(context, "dmg_theme_head_nor.png", this)
            }
            val tv = TextView(container.context).apply {
                text = t.circleName.orEmpty(); textSize = 14f
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setPadding(dpToPx(4f), 0, 0, 0)
            }
            container.addView(iv); container.addView(tv)
            container.tag = i
            container.setOnClickListener { selectTopic(i) }
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dpToPx(32f),
            )
            // Only chips after the first get a 9 dp start gap.
            if (i > 0) lp.marginStart = dpToPx(9f)
            binding.topicContainer.addView(container, lp)
            topicViews.add(container)
        }
        // This selects the first chip only when at least one topic exists.
        topicViews.firstOrNull()?.let { selectTopic(0) }
    }

    fun selectTopic(index: Int) {
        // An index outside the list sets selectedTopic to null and shows every chip as unselected.
        selectedTopic = topics.getOrNull(index)
        topicViews.forEachIndexed { idx, v ->
            val sel = idx == index
            v.background = ContextCompat.getDrawable(this,
                if (sel) R.drawable.bg_theme_topic_chip_selected
                else R.drawable.bg_theme_topic_chip_normal,
            )
            val tv = v.getChildAt(1) as TextView
            tv.setTextColor(ContextCompat.getColor(this, if (sel) R.color.dmg_dark_pink else R.color.black))
            // Update icon: use press state for selected, normal for others
            val iv = v.getChildAt(0) as ImageView
            ImageLoader.load(this,
                if (sel) "dmg_theme_head_sel.png" else "dmg_theme_head_nor.png", iv)
        }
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
        // publishTheme enables the button again when it ends, whatever the outcome.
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
            ViewUtils.removeFromParent(lastView)
        }
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
