/*
 * Fills one user row of the online list from a UserSession and its precomputed UserLayoutInfo,
 * computing that info through FileUtils when none is passed. The constructor rounds the portrait
 * and loads the fixed icons once, while bind runs on every recycle, so it resets the visibility,
 * icons, photo views and click listeners that a previous user may have left behind. The sizes in
 * the layout info drive the cell height, the signature box and the photo grid. Like, blacklist and
 * card clicks go to the handlers given at construction or to ItemClickListeners.
 */
package app.online.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ad.ActionRunner
import app.channel.CallbackDispatcher
import app.dialog.RoundRectOutlineProvider
import app.dialog.ImageLoader
import app.ui.binding.OnlineCellBinding
import app.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.data.UserSession
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class UserCellViewHolder(
    private val binding: OnlineCellBinding,
    private val sortType: ActionRunner,
    private val onLikeClick: UserSessionLikeHandler,
    val onUserBlacklisted: CallbackDispatcher
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Runs once per holder, because these views never change between users; only the like icon
        // is reloaded in bind.
        binding.ivPortrait.outlineProvider =
            RoundRectOutlineProvider(dpToPx(binding.ivPortrait.context, 9f).toFloat(), 2)
        binding.ivPortrait.clipToOutline = true
        ImageLoader.loadAsset(binding.root.context, "dmg_blackIcon.png", binding.btnBlack)
        ImageLoader.loadAsset(binding.root.context, "dmg_white_love.png", binding.btnLike)
        ImageLoader.loadAsset(binding.root.context, "dmg_shuangyinhaozuo.png", binding.ivQuoteLeft)
        ImageLoader.loadAsset(binding.root.context, "dmg_shuangyinhaoyou.png", binding.ivQuoteRight)
    }

    /**
     * The index is the user's position in the adapter's user list, not the adapter position, and
     * it is passed back unchanged to the like handler.
     */
    fun bind(user: UserSession, layoutInfo: UserLayoutInfo?, index: Int) {
        val context = binding.root.context
        // A null layout info means the adapter had none for this index, so it is computed here
        // from the context and user.
        val layout = layoutInfo ?: run {
            sortType.invoke()
            FileUtils.computeLayoutInfo(context, user)
        }
        val signHeight = layout.signHeight

        // Cell height from the layout info
        val rootLp = binding.cellRoot.layoutParams
        // Set on every bind, because a recycled holder still carries the previous user's height.
        rootLp.height = layout.cellHeight
        binding.cellRoot.layoutParams = rootLp

        // Portrait
        Glide.with(binding.ivPortrait)
            .load(user.userAvatar)
            .apply(RequestOptions().transform(RoundedCorners(dpToPx(context, 9f))))
            .dontAnimate()
            .into(binding.ivPortrait)

        // Login time or distance, depending on the sort type
        val isNearby = sortType.invoke() == 1
        // Sort type 1 always shows the line as a distance; any other sort shows the login time
        // only when the server config allows it.
        val showLoginMeta = isNearby || DmgServerConfigManager.shouldShowOnlineLoginTime()
        if (!showLoginMeta) {
            binding.tvLoginMeta.visibility = View.GONE
        } else {
            binding.tvLoginMeta.visibility = View.VISIBLE
            binding.tvLoginMeta.text = if (isNearby) {
                // A missing or unparsable distance shows as 0.
                val distanceKm = user.distance?.toFloatOrNull() ?: 0f
                binding.root.context.getString(R.string.online_distance_km, distanceKm)
            } else {
                val rawLt = user.loginTime ?: ""
                // A value of 13 or more characters is taken as milliseconds, and its first 10
                // characters are the seconds part; a blank value becomes 0.
                val ts = if (rawLt.length >= 13) {
                    rawLt.substring(0, 10).toDoubleOrNull() ?: 0.0
                } else if (!rawLt.isBlank()) {
                    rawLt.toDoubleOrNull() ?: 0.0
                } else {
                    0.0
                }
                // Second guard for millisecond values: anything above 1e12 is divided by 1000, so
                // both forms end up in seconds.
                val loginSec = if (ts > 1_000_000_000_000.0) ts / 1000.0 else ts
                val nowSec = System.currentTimeMillis() / 1000.0
                val delta = nowSec - loginSec
                val ms = (loginSec * 1000.0).toLong()
                val loginDate = Date(ms)
                val nowCal = Calendar.getInstance()
                val loginCal = Calendar.getInstance().apply { time = loginDate }
                when {
                    // Under 60 seconds shows the fixed first text, and under an hour shows whole
                    // minutes, for example a delta of 150 s gives 2.
                    delta < 60 -> "刚刚"
                    delta < 3600 -> "${(delta / 60).toLong()}分钟前"
                    else -> {
                        // Day of month as formatted in the default locale, falling back to the calendar
                        val dayFormat: DateFormat = SimpleDateFormat("dd", Locale.getDefault())
                        val today = dayFormat.format(Date()).toIntOrNull() ?: nowCal[Calendar.DAY_OF_MONTH]
                        val loginDay = dayFormat.format(loginDate).toIntOrNull() ?: loginCal[Calendar.DAY_OF_MONTH]
                        when {
                            // Past an hour, the calendar day of the month decides between the
                            // same-day and previous-day labels.
                            delta < 86400 && today == loginDay ->
                                "今天"
                            // Catches month rollover: on day 1, a login on day 31 gives 31 - 1 =
                            // 30 > 10, so it still counts as the previous day.
                            delta < 172800 && today != loginDay ->
                                if ((today - loginDay == 1) ||
                                    (loginDay - today > 10 &&
                                        today == 1)
                                ) "昨天" else SimpleDateFormat("MM-dd", Locale.getDefault()).format(loginDate)
                            delta < (365 * 24 * 3600).toDouble() ->
                                SimpleDateFormat("MM-dd", Locale.getDefault()).format(loginDate)
                            else -> SimpleDateFormat("MM-dd", Locale.getDefault()).format(loginDate)
                        }
                    }
                }
            }
        }

        // Nickname
        binding.tvNick.text = user.userNickName ?: ""

        // VIP badge hidden
        binding.ivVip.visibility = View.GONE

        // Like button icon
        val isLiked = user.normalizedIsLike() == "1"
        // Both branches are loaded on every bind, so a recycled holder never keeps the previous
        // user's liked icon.
        ImageLoader.loadAsset(
            binding.root.context,
            if (isLiked) "dmg_hudong_dianzan_pre.png" else "dmg_white_love.png",
            binding.btnLike
        )

        // Sex, age and height
        val sex = if (user.userSex == "2") context.getString(R.string.sex_female) else context.getString(R.string.sex_male)
        // A null or blank age or height shows as 0.
        val age = user.userAge?.takeIf { it.isNotBlank() } ?: "0"
        val height = user.userHeight?.takeIf { it.isNotBlank() } ?: "0"
        binding.tvInfo.text = "$sex · ${age}岁 · ${height}cm"

        // Tags
        binding.tagView.bindUserTags(user)

        // Signature
        val sign = (user.userSign ?: "").trim()
        // The box is hidden either when there is no text or when the layout info gives it no
        // height.
        if (sign.isEmpty() || signHeight <= 0) {
            binding.signContainer.visibility = View.GONE
        } else {
            binding.signContainer.visibility = View.VISIBLE
            val signLp = binding.signContainer.layoutParams
            // Keep at least 1px.
            signLp.width = if (layout.signWidth < 1) 1 else layout.signWidth
            signLp.height = if (signHeight < 1) 1 else signHeight
            binding.signContainer.layoutParams = signLp
            binding.tvSign.text = sign
            binding.tvSign.setPadding(layout.signPadding, dpToPx(context, 10f), layout.signPadding, dpToPx(context, 10f))
            // The container's height is known only after layout, so the quote icons are moved in a
            // posted runnable to start at half its height.
            binding.signContainer.post {
                val l = binding.ivQuoteLeft.layoutParams as FrameLayout.LayoutParams
                l.topMargin = binding.signContainer.height / 2
                binding.ivQuoteLeft.layoutParams = l
                val r = binding.ivQuoteRight.layoutParams as FrameLayout.LayoutParams
                r.topMargin = binding.signContainer.height / 2
                binding.ivQuoteRight.layoutParams = r
            }
        }

        // Photo grid
        val pc = binding.photoContainer
        // A recycled holder still holds the previous user's photo views, so they are cleared
        // before the grid is rebuilt.
        pc.removeAllViews()
        val photos = layout.photos
        val photoSize = layout.photoSize
        // Photos without a URL are dropped before the column count and click indexes are worked
        // out.
        val urls = photos.mapNotNull { it.url }
        if (urls.isEmpty()) {
            pc.visibility = View.GONE
        } else {
            pc.visibility = View.VISIBLE
            val pcLp = pc.layoutParams
            pcLp.width = layout.photoWidth
            // Keep at least 1px.
            pcLp.height = if (layout.photoHeight < 1) 1 else layout.photoHeight
            pc.layoutParams = pcLp

            // Rule: 1 column for 1 photo; 2 columns for exactly 2 photos; 3 columns otherwise.
            val cols = when {
                urls.size <= 1 -> 1
                urls.size == 2 -> 2
                else -> 3
            }
            val photoCornerPx = dpToPx(pc.context, 9f)
            val activity = pc.context as? FragmentActivity
            for ((i, url) in urls.withIndex()) {
                // Each photo is placed by absolute margins, for example photo 4 of 5 in 3 columns
                // lands at column 1, row 1, at offset photoSize + gap on both axes.
                val col = i % cols
                val row = i / cols
                val margin = layout.photoGap
                val x = (photoSize + margin) * col
                val y = (photoSize + margin) * row
                val iv = ImageView(pc.context).apply {
                    layoutParams = FrameLayout.LayoutParams(photoSize, photoSize).apply {
                        leftMargin = x
                        topMargin = y
                    }
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    clipToOutline = true
                    outlineProvider = RoundRectOutlineProvider(photoCornerPx.toFloat(), 3)
                    // The click passes the full URL list and this photo's index, and passes a null
                    // activity when the context is not a FragmentActivity.
                    setOnClickListener { PhotoPagerDialog.open(activity, urls, i) }
                }
                Glide.with(iv)
                    .load(url)
                    .apply(RequestOptions().transform(RoundedCorners(photoCornerPx)))
                    .dontAnimate()
                    .into(iv)
                pc.addView(iv)
            }
        }

        // Like button — wire click handler
        binding.btnLike.setOnClickListener { onLikeClick(user, index, user.normalizedIsLike() != "1") }
        // Black button — wire click handler
        binding.btnBlack.setOnClickListener {
            // Listeners are set again on every bind so they capture the current user rather than
            // the one bound before.
            ItemClickListeners.onBlackClick(context, user, onUserBlacklisted)
        }
        // Card — wire click handler
        binding.root.setOnClickListener { ItemClickListeners.onCardClick(context, user) }
    }

    companion object {
        fun dpToPx(context: android.content.Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            // Rounds to the nearest pixel, for example 9 dp at density 2.75 gives 24.75 + 0.5,
            // which truncates to 25.
            return (dp * density + 0.5f).toInt()
        }
    }
}
