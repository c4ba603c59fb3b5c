/*
 * Navigation from the chat's tree-hole banner: the author's profile and the photo preview.
 */
package com.welronix.dmg.ui.message

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.nav.Navigator
import app.preview.ImagePreviewHelper
import com.welronix.dmg.data.DravenoItem

internal object DravenoNavigator {
    fun openUserProfile(context: Context, item: DravenoItem) {
        Navigator.openPersonShow(context, item.resolvedUserId().orEmpty())
    }

    fun previewPhotos(activity: FragmentActivity, urls: List<String>, index: Int) {
        ImagePreviewHelper.showImagePreview(activity, urls, index)
    }
}
