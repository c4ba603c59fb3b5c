/*
 * Shows a user's detail screen for the "userId" passed in the launching intent. onCreate draws
 * edge to edge with transparent system bars, wires the static icons and buttons, and builds the
 * hero gradient through applyThemeColor. It then either shows the empty state or launches a
 * coroutine task for that user. bindData fills the views from a LuckPubModel: a square hero image,
 * profile text, the album images and the foot bar. backgroundColor and heroGradient are shared
 * state that applyThemeColor keeps in step, and albumUrls holds the album order that the image
 * click listeners index into.
 */
package com.welronix.dmg.ui.luck

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LuckShowBinding
import com.bumptech.glide.Glide
import com.welronix.dmg.R
import com.welronix.dmg.data.LuckPubModel
import com.welronix.dmg.data.SessionManager
import com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder.b
import kotlinx.coroutines.launch
import app.dialog.ImageLoader
import app.dialog.RoundRectOutlineProvider
import app.im.DmgCoroutineTask
import app.luck.ActionClickListener
import luck.FootBarRunnable
import app.luck.GradientFadeDrawable
import app.luck.HeroTarget
import luck.NavClickListener
import luck.ProfileClickListener

class LuckShowActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; applyThemeColor, showEmptyState and bindData all read it, so calling
     * any of them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LuckShowBinding
    /** 当前展示的数据 */
    var luckModel: LuckPubModel? = null

    /** 相册图片 URL，按显示顺序 */
    var albumUrls: List<String> = emptyList()

    /** Hero 区域渐变 Drawable */
    var heroGradient: GradientFadeDrawable? = null

    /** 当前主题背景色 */
    var backgroundColor: Int = 0

    // ── 生命周期 ─────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is laid out behind the status and navigation bars, so insets are handled by the
        // listener set below rather than by the decor view.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = LuckShowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        backgroundColor = getColor(R.color.luck_detail_bg)
        // 透明系统栏，深色背景下使用浅色图标
        window.statusBarColor = 0
        window.navigationBarColor = 0
        val insetsController = WindowInsetsControllerCompat(window, binding.root)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            b(13, this)
        )
        // Asks for insets to be dispatched now, so the listener runs without waiting for a later
        // pass.
        ViewCompat.requestApplyInsets(binding.root)
        // Posted to the UI thread's queue, so it runs after onCreate returns rather than inline.
        binding.footBar.post(FootBarRunnable(0, this))

        // 静态图标
        ImageLoader.loadAsset(this, "dmg_back_white.png", binding.btnBack)
        binding.btnBack.setOnClickListener(NavClickListener(0, this))
        binding.btnReport.setOnClickListener(NavClickListener(1, this))
        binding.btnChat.setOnClickListener(NavClickListener(2, this))
        ImageLoader.loadAsset(this, "dmg_shuangyinhaozuo.png", binding.ivQuoteLeft)
        ImageLoader.loadAsset(this, "dmg_shuangyinhaoyou.png", binding.ivQuoteRight)
        ImageLoader.loadAsset(this, "dmg_common_arrow_black.png", binding.ivNickArrow)

        // 初始化 Hero 渐变 Drawable，绑定到 heroGradient View
        applyThemeColor(backgroundColor)

        // A missing extra becomes an empty string, and any blank value, including whitespace,
        // takes the empty-state path, so no load is launched.
        val userId = intent.getStringExtra("userId") ?: ""
        if (userId.isBlank()) {
            showEmptyState()
            return
        }
        // 加载展示数据
        lifecycleScope.launch { DmgCoroutineTask(9, userId, this@LuckShowActivity).run() }
    }

    // ── 主题色 ────────────────────────────────────────────────────────

    /**
     * 将背景色同步应用到所有需要跟随主题色的 View 和 Drawable。
     *
     * - [binding.root]：最底层背景，兜底所有透明区域
     * - [binding.contentRoot]：滚动内容的实际背景
     * - [GradientFadeDrawable]：更新内部颜色，invalidate 触发重绘，无需重建 Drawable
     *
     * @param color 目标颜色（可为任意 ARGB 色值）
     */
    fun applyThemeColor(color: Int) {
        backgroundColor = color
        binding.root.setBackgroundColor(color)
        binding.contentRoot.setBackgroundColor(color)
        binding.footBar.setBackgroundColor(color)
        window.navigationBarColor = color
        // First call: heroGradient is null, so a drawable is built and attached. Later calls: the
        // early return when the color is unchanged comes after the backgrounds and navigation bar
        // color have already been set, so only the invalidate is skipped.
        val existing = heroGradient
        if (existing == null) {
            val drawable = GradientFadeDrawable(color)
            binding.heroGradient.background = drawable
            heroGradient = drawable
        } else {
            // 颜色未变化时不重复 invalidate
            if (existing.color == color) return
            existing.color = color
            existing.invalidateSelf()
        }
    }

    // ── State ─────────────────────────────────────────────────────────

    /** 切换到空状态：隐藏详情内容，显示空态提示 */
    fun showEmptyState() {
        binding.scrollContent.visibility = View.GONE
        binding.footBar.visibility = View.GONE
        binding.tvEmpty.visibility = View.VISIBLE
        // The foot bar was just hidden, so this sets the bottom padding back to 0.
        updateScrollPadding()
    }

    fun updateScrollPadding() {
        // Reserves bottom padding equal to the foot bar's height only while the bar is visible.
        // The height reads 0 until the bar has been laid out.
        val bottomInset = if (binding.footBar.visibility == View.VISIBLE) binding.footBar.height else 0
        binding.scrollContent.setPadding(0, 0, 0, bottomInset)
    }

    companion object {
        const val defaultValue = 0

        /**
         * Touches views directly, so it must run on the main thread after onCreate has set
         * binding.
         */
        fun bindData(activity: LuckShowActivity, model: LuckPubModel, userId: String) {
            with(activity.binding) {
                tvEmpty.isVisible = false
                scrollContent.isVisible = true

                val user = model.user
                val userAvatarUrl = user?.userAvatar ?: ""

                // ── Hero 图片：撑满屏幕宽度，高度 = 屏幕宽度 ──
                val screenWidth = activity.resources.displayMetrics.widthPixels
                // Reassigning the same params object makes the change take effect. For example, a
                // 1080 px wide screen gives a 1080 × 1080 hero.
                heroContainer.layoutParams = heroContainer.layoutParams.also { lp ->
                    lp.height = screenWidth
                }
                // A blank avatar switches the whole theme to black instead of starting an image
                // load.
                if (userAvatarUrl.isBlank()) {
                    // 空 URL 不传给 Glide，直接降级为黑色背景
                    activity.applyThemeColor(activity.getColor(R.color.black))
                } else {
                    Glide.with(activity)
                        .asBitmap()
                        .load(userAvatarUrl)
                        .dontAnimate()
                        .into(HeroTarget(screenWidth, activity))
                }

                tvNick.text = user?.userNickName ?: ""

                // "1" maps to male and "2" to female; any other value, including null, also shows
                // female.
                val sexText = when (user?.userSex) {
                    "1" -> activity.getString(R.string.sex_male)
                    "2" -> activity.getString(R.string.sex_female)
                    else -> activity.getString(R.string.sex_female) // 其他取值默认女生
                }
                // A null or blank value shows as "0".
                val ageText = user?.userAge?.takeIf { it.isNotBlank() } ?: "0"
                val heightText = user?.userHeight?.takeIf { it.isNotBlank() } ?: "0"
                tvMeta.text = activity.getString(R.string.luck_detail_user_info, sexText, ageText, heightText)

                // 用户标签
                tagView.bindUserTags(user)

                // ── 个性签名：去首尾空格，有内容显示签名，否则显示泛用签名 ──
                tvSign.text = model.luckAngleSign
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?: activity.getString(R.string.luck_detail_default_sign)

                // ── 基础信息交给 basicGrid 展示 ──
                basicGrid.bind(model.normalized(), false)

                // ── 相册大图：方形等宽，图片之间留 12dp 空隙 ──
                albumContainer.removeAllViews()
                // Entries whose url is null or whitespace are dropped, so an index into albumUrls
                // can differ from its position in luckAngleAlbum. The click listeners below use
                // the albumUrls index.
                activity.albumUrls = model.luckAngleAlbum
                    ?.mapNotNull { it.url?.trim()?.takeIf { u -> u.isNotEmpty() } }
                    ?: emptyList()
                // Example at density 3 on a 1080 px screen: images are 990 px square, with 36 px
                // corners and 36 px gaps.
                val albumSize = screenWidth - (30 * activity.resources.displayMetrics.density).toInt()
                val cornerPx  = (12 * activity.resources.displayMetrics.density).toInt().toFloat()
                activity.albumUrls.forEachIndexed { index, url ->
                    val lp = LinearLayout.LayoutParams(albumSize, albumSize).apply {
                        // Only images after the first get a top margin, so the gap appears only
                        // between images.
                        if (index > 0) topMargin = (12 * activity.resources.displayMetrics.density).toInt()
                    }
                    ImageView(activity).apply {
                        layoutParams = lp
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        clipToOutline = true
                        outlineProvider = RoundRectOutlineProvider(cornerPx, 1)
                        setOnClickListener(ActionClickListener(activity, index, 1))
                    }.also { albumContainer.addView(it) }
                        .let { Glide.with(it).load(url).dontAnimate().into(it) }
                }

                // ── 底部栏：非本人才显示 ──
                val isSelf = (user?.userId ?: userId) == SessionManager.currentUser?.userId
                footBar.isVisible = !isSelf
                // Posted after the visibility change so it runs once that change has gone through
                // layout.
                footBar.post (FootBarRunnable(1, activity))

                // ── 昵称点击 ──
                tvNick.setOnClickListener(ProfileClickListener(activity, user, userId, 0))
                // The nickname and its arrow get the same kind of listener; they differ only in
                // the last argument.
                ivNickArrow.setOnClickListener(ProfileClickListener(activity, user, userId, 1))
            }
        }
    }
}
