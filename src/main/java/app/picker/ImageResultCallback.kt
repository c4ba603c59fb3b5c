package app.picker

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** Hands the first picked media to onSelected, or null when the picker is cancelled or empty. */
class ImageResultCallback(private val onSelected: (LocalMedia?) -> Any?, val kind: Int) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        onSelected(result?.firstOrNull())
    }

    override fun onCancel() {
        onSelected(null)
    }
}
