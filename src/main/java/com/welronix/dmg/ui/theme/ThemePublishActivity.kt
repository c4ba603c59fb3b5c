/*
 * Builds a post form made of a photo grid, topic chips loaded from ApiProvider.theme, a text field
 * and a submit button. Topics load in lifecycleScope, and the chips are rebuilt after loading even
 * when the request fails. The first chip is then selected automatically. On submit, the code joins
 * the chosen topic with addCircleUser, publishes through PublishMoment.publishAction, and finishes
 * with RESULT_OK. topics and topicViews are kept index-aligned, and selectedTopic links chip
 * selection to publishing.
 */
package com.welronix.dmg.ui.theme

import android.net.Uri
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
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.common.AppUtils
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

    private lateinit var binding: ThemePublishBinding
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

    private lateinit var photoAdapter: PhotoGridAdapter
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

        photoAdapter = PhotoGridAdapter(
            onAdd = {
                PhotoPickerHelper.pick(this, PhotoPickerHelper.MAX_PHOTOS, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        // 覆盖当前列表
                        photoAdapter.setData(emptyList())
                        // Each pick replaces the grid's contents with the picked items' realPath
                        // values. A null result leaves the grid empty.
                        result?.forEach { photoAdapter.addItem(Uri.parse(it.realPath)) }
                    }
                    override fun onCancel() {}
                })
            },
            onPreview = { photos, index ->
                PhotoPreviewHelper.preview(this, photos, index)
            },
        ) { }
        // The grid has 4 columns with 9 dp spacing between cells.
        themePublishBinding.rvPhotos.layoutManager = GridLayoutManager(themePublishBinding.rvPhotos.context, 4)
        themePublishBinding.rvPhotos.adapter = photoAdapter
        val spacingPx = (9f * themePublishBinding.rvPhotos.resources.displayMetrics.density).toInt()
        themePublishBinding.rvPhotos.addItemDecoration(SpacingDecoration(spacingPx))

        // Publish button
        themePublishBinding.btnSubmit.setOnClickListener { onPublish() }

        // Load topics from API
        lifecycleScope.launch {
            // On failure, topics keeps its previous contents, which are empty on first load. The
            // chips are still rebuilt afterwards.
            runCatching {
                val (items, _) = ApiProvider.theme.getTopics()
                topics.clear()
                topics.addAll(items)
            }.onFailure {
                Log.w("ThemePublish", "getTopics failed: ${it.message}")
            }
            rebuildTopicChips()
        }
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
        // The button stays disabled until the finally block runs, which blocks repeated submits
        // while a request is in flight.
        binding.btnSubmit.isEnabled = false

        lifecycleScope.launch {
            try {
                // A missing topic throws IllegalArgumentException. The catch block below turns
                // that into a toast.
                val topicId = requireNotNull(selectedTopic?.circleId) { "Missing topic" }
                // A failed join is passed to rethrowIfCancellation and otherwise does not stop the
                // publish.
                runCatching { ApiProvider.theme.addCircleUser(topicId) }
                    .onFailure { it.rethrowIfCancellation() }

                // The circleId must parse as an Int. A non-numeric id throws here and ends up as a
                // toast.
                PublishMoment.publishAction(
                    PublishMomentRequest(
                        text = readTextContent(binding.tvContent.text),
                        images = photoAdapter.getData(),
                        circleId = requireNotNull(selectedTopic?.circleId?.toIntOrNull()),
                        mentions = null,
                        locationEnabled = PublishMoment.defaultLocationEnabled(this@ThemePublishActivity),
                    ),
                )
                setResult(RESULT_OK)
                finish()
            } catch (t: Throwable) {
                // The message from handlePublishFailure is shown first. If it returns null, the
                // throwable's own message is used instead.
                AppUtils.showToast(handlePublishFailure(t) ?: t.message)
            } finally {
                binding.btnSubmit.isEnabled = true
            }
        }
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
