/* Opens a row's photos in the full-screen preview at the tapped one. */
package app.online.ui

import androidx.fragment.app.FragmentActivity
import app.preview.ImagePreviewHelper

object PhotoPagerDialog {
    @JvmStatic
    fun open(activity: FragmentActivity?, urls: List<String>, index: Int) {
        if (activity != null) ImagePreviewHelper.showImagePreview(activity, urls, index)
    }
}
