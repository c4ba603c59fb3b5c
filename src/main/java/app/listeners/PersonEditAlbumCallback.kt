/*
 * A single-argument callback for PersonEditActivity whose branch, fixed at construction, decides
 * how the argument is read. It can be a picked media list, a picked avatar, a photo position to
 * remove, a position to preview, or a bare position that only resizes the header. Every branch
 * writes straight into the activity's fields, adapter or image view, so the callback depends on
 * that activity's state as it stands when invoked.
 */
package app.listeners

import android.util.Log
import androidx.fragment.app.FragmentActivity
import ads.AdListenerAdapter
import app.common.AppUtils
import app.photo.GlideImageEngine
import app.ui.handlers.ActivityActionCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.welronix.dmg.ui.person.PersonEditActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

// PersonEditActivity 的单参回调，根据 branch 字段分发到不同处理
internal class PersonEditAlbumCallback(
    private val activity: PersonEditActivity,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // 相册添加：p1 是 ArrayList<LocalMedia>，替换到 photoAdapter 的 mediaList
                @Suppress("UNCHECKED_CAST")
                val selectList = p1 as ArrayList<LocalMedia>
                // Clearing before adding replaces the grid rather than appending to it, so an
                // empty selection leaves the grid empty.
                activity.photoAdapter.mediaList.clear()
                activity.photoAdapter.mediaList.addAll(selectList)
                activity.photoAdapter.notifyDataSetChanged()
                Log.i("[DMGPersonEdit]", "openAlbumPicker selected=${selectList.size}")
            }
            1 -> {
                // 相册选头像：p1 是单张 LocalMedia
                val selected = p1 as? LocalMedia ?: return
                // The avatar is stored even when the image load below is skipped for a blank path.
                activity.avatarMedia = selected
                val path = PersonEditActivity.pickUploadPath(selected)
                if (!path.isBlank()) {
                    Glide.with(activity).load(path).apply(RequestOptions().transform(CircleCrop())).into(activity.ivPortrait)
                }
            }
            2 -> {
                // 删除图片
                val position = p1 as Int
                // An out-of-range position removes nothing, but the header height is still
                // recomputed.
                if (position in activity.photoUrls.indices) {
                    activity.photoUrls.removeAt(position)
                }
                activity.updateHeaderHeight()
            }
            3 -> {
                // 点击图片预览
                val position = p1 as Int
                // The preview gets a copy, so later changes to mediaList don't alter the list the
                // preview and its callback hold.
                val list = ArrayList(activity.photoAdapter.mediaList)
                if (position in list.indices) {
                    val previewCallback = ActivityActionCallback(3, list, activity)
                    PictureSelector.create(activity as FragmentActivity).openPreview()
                        .setImageEngine(GlideImageEngine.INSTANCE)
                        .setSelectorUIStyle(AppUtils.selectorStyle(activity))
                        .setExternalPreviewEventListener(AdListenerAdapter(previewCallback))
                        .startActivityPreview(position, true, list)
                }
            }
            else -> {
                // 只重算头部高度
                p1 as Int
                // The Int cast above still throws ClassCastException for any other argument type
                // before the header is recomputed.
                activity.updateHeaderHeight()
            }
        }
    }
}
