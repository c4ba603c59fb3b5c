/*
 * A single callback type whose selector chooses what it does to the publish screen's photo
 * adapter. Selector 0 replaces the photo list, 1 removes one photo by index, and any other value
 * opens a PictureSelector preview at that index. The preview gets a selector-1 instance, wrapped
 * in AdListenerAdapter, as its external event listener. A value of the wrong type throws
 * ClassCastException.
 */
package app.circle

import ads.AdListenerAdapter
import app.photo.GlideImageEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welronix.dmg.ui.theme.ThemePublishActivity
import app.common.AppUtils

class PublishPreviewCallback(
    val activity: ThemePublishActivity,
    val selector: Int
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (selector) {
            0 -> {
                // Update photos
                @Suppress("UNCHECKED_CAST")
                val photos = p as ArrayList<LocalMedia>
                // The adapter gets its own copy, so later changes to the passed list do not reach
                // it.
                activity.photoAdapter.setData(ArrayList(photos))
            }
            1 -> {
                // Remove photo at index
                val index = (p as Number).toInt()
                activity.photoAdapter.removeAt(index)
            }
            else -> {
                // Open preview for photo at index
                val index = (p as Number).toInt()
                val items = activity.photoAdapter.items
                val engine = GlideImageEngine.INSTANCE
                PictureSelector.create(activity).openPreview()
                    .setImageEngine(engine)
                    .setSelectorUIStyle(AppUtils.selectorStyle(activity))
                    .setExternalPreviewEventListener(AdListenerAdapter(PublishPreviewCallback(activity, 1)))
                    .startActivityPreview(index, true, items)
            }
        }
    }
}
