/*
 * Handles the result of loading one native feed ad for the online list. On success the ad view is
 * stored as an InfoFlowPlacement in the adapter's adItems, which are kept sorted by
 * beforeUserIndex, and the list is redrawn. On failure, or if the activity is already closing, the
 * loader held in adRef is released and removed from the activity's adLoaders.
 */
package app.online.ui

import android.util.Log
import android.view.View
import com.welronix.dmg.ui.online.OnlineActivity
import app.ad.AdViewCallback
import app.ad.FeedAdReleaser
import java.util.Collections
import kotlin.jvm.internal.Ref

/**
 * 信息流原生广告：加载成功/失败后插入列表或释放控件。
 */
class InfoFlowAdCallback(
    private val activity: OnlineActivity,
    private val adRef: Ref.ObjectRef<FeedAdReleaser>,
    private val beforeUserIndex: Int,
) : AdViewCallback {
    override fun showView(view: View, heightPx: Int) {
        // The result can arrive after the activity is finishing or destroyed, so the view is not
        // inserted and the loader is freed.
        if (activity.isFinishing || activity.isDestroyed) {
            adRef.element?.release()
            adRef.element?.let { activity.adLoaders.remove(it) }
            return
        }
        val userCount = activity.adapter.users.size
        val clampedUserIndex = com.bumptech.glide.c_2.q(beforeUserIndex, 0, userCount)
        activity.adapter.adItems.add(InfoFlowPlacement(clampedUserIndex, view, heightPx))
        // Placements are sorted ascending by beforeUserIndex. For example, indexes 10 and 4 end up
        // as 4, 10. Sorting is skipped when there is only one placement.
        val comparator = Comparator<InfoFlowPlacement> { o1, o2 -> o1.beforeUserIndex.compareTo(o2.beforeUserIndex) }
        if (activity.adapter.adItems.size > 1) Collections.sort(activity.adapter.adItems, comparator)
        // A full refresh is used because inserting an ad can shift the position of every later
        // row.
        activity.adapter.notifyDataSetChanged()
        Log.d("[DMGAd]", "infoflow inserted beforeUserIndex=$beforeUserIndex height=$heightPx page=${activity.page}")
    }

    /**
     * The loader is released on failure just as on a late success, so it never stays in adLoaders.
     */
    override fun showError(msg: String) {
        Log.w("[DMGAd]", "infoflow failed page=${activity.page} msg=$msg")
        adRef.element?.release()
        adRef.element?.let { activity.adLoaders.remove(it) }
    }
}
