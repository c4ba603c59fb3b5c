package selection

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** Gallery result listener: hands the picked media to onResult; a cancelled pick changes nothing. */
class ImageSelector(
    private val onResult: Function1<ArrayList<LocalMedia>, Unit>,
    private val kind: Int,
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null list from the picker counts as nothing picked.
        onResult.invoke(result ?: ArrayList())
    }

    override fun onCancel() {}
}
