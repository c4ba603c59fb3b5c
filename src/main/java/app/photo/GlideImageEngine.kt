/*
 * Implements PictureSelector's image loading with Glide and handles its permission-denied
 * callback. Every load method returns early, with no request, when
 * `ActivityCompatHelper.assertValidRequest` rejects the context. The load methods differ only in
 * size limits and transformations. The class holds no fields, so the two shared instances behave
 * identically.
 */
package app.photo

import android.Manifest
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.welronix.dmg.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.luck.picture.lib.utils.ToastUtils

class GlideImageEngine : ImageEngine, OnPermissionDeniedListener {

    companion object {
        @JvmField
        val INSTANCE = GlideImageEngine()

        @JvmField
        val SECOND_INSTANCE = GlideImageEngine()
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Loads a bitmap capped at 180×180. MultiTransformation applies `CenterCrop` first and
        // then `RoundedCorners(8)`, in that order.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(8)
                )
            )
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid thumbnails are limited to 200×200 and center-cropped, so every cell is filled at
        // the same size.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Pauses all requests of the request manager for this context; `resumeRequests` must be
        // called later with the same context to restart them.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Unlike the three-argument overload, this one limits the decoded size to the caller's
        // maximum width and height.
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }

    override fun onDenied(
        fragment: Fragment,
        permissionArray: Array<out String>,
        requestCode: Int,
        call: OnCallbackListener<Boolean>
    ) {
        // If the fragment has no context, the method returns without showing a toast and without
        // calling `call`.
        val ctx = fragment.context ?: return
        // One CAMERA entry is enough to pick the camera message, even when storage permissions
        // were requested in the same array.
        val isCameraAction = permissionArray.any {
            it == Manifest.permission.CAMERA
        }
        val msg = if (isCameraAction) {
            R.string.photo_perm_camera_denied
        } else {
            R.string.photo_perm_album_denied
        }
        ToastUtils.showToast(ctx, ctx.getString(msg))
        // Always reports `false` after the toast, so the caller treats the request as denied.
        call.onCall(false)
    }
}
