package app.photo

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

/** Glide target for uCrop: hands the decoded bitmap to callback, and null once the load is cleared. */
class CropBitmapTarget(private val callback: UCropImageEngine.OnCallbackListener<Bitmap>?) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback?.onCall(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        callback?.onCall(null)
    }
}
