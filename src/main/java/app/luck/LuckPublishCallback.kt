/*
 * Routes results from the photo picker and the preview back into the publish activity's photo
 * adapter, chosen by index.
 */
package app.luck

import androidx.fragment.app.FragmentActivity
import ads.AdListenerAdapter
import app.photo.GlideImageEngine
import com.welronix.dmg.ui.luck.LuckPublishActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import app.common.AppUtils

/**
 * index 0：接收选图结果；1：按位置移除照片；其他：从该位置打开预览。
 */
internal class LuckPublishCallback(val activity: LuckPublishActivity, val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as ArrayList<LocalMedia>
                // Picked media are normalized against the activity's cachedPaths, so entries that
                // match earlier server URLs are rebuilt as online items. The result is copied into
                // a new list before setData is called.
                activity.photoAdapter.setData(ArrayList(LuckPhotoHelper.normalizeMediaList(result, activity.cachedPaths)))
            }
            1 -> {
                val position = (value as Number).toInt()
                activity.photoAdapter.removeAt(position)
            }
            else -> {
                val position = (value as Number).toInt()
                val items = activity.photoAdapter.items
                // The preview opens on the adapter's current items at the tapped position. Its
                // event listener wraps a callback of index 1, so any position it reports is
                // removed from the adapter.
                PictureSelector.create(activity as FragmentActivity).openPreview()
                    .setImageEngine(GlideImageEngine.INSTANCE)
                    .setSelectorUIStyle(AppUtils.selectorStyle(activity))
                    .setExternalPreviewEventListener(AdListenerAdapter(LuckPublishCallback(activity, 1)))
                    .startActivityPreview(position, true, items)
            }
        }
    }
}
