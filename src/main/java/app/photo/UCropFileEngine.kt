/*
 * Starts a uCrop session when PictureSelector asks for a crop. Options are rebuilt on every call
 * from app color resources. Loading inside the crop screen goes through a new GlideUCropEngine,
 * and the result returns to the calling fragment under the given request code.
 */
package app.photo

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welronix.dmg.R
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

internal class UCropFileEngine(
    context: FragmentActivity
) : CropFileEngine {

    /**
     * Keeps the activity passed in as a Context; it is used only to resolve color resources.
     */
    private val ctx: Context = context

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val themeColor = ContextCompat.getColor(ctx, R.color.dmg_pink)
        val titleBar = ContextCompat.getColor(ctx, R.color.white)
        // Free-style cropping with a visible frame and grid, all tinted with the pink theme color,
        // on a white bar with black widgets.
        val options = UCrop.Options().apply {
            setHideBottomControls(false)
            setFreeStyleCropEnabled(true)
            setShowCropFrame(true)
            setShowCropGrid(true)
            setCircleDimmedLayer(false)
            isForbidSkipMultipleCrop(true)
            setActiveControlsWidgetColor(themeColor)
            setLogoColor(themeColor)
            setCropFrameColor(themeColor)
            setCropGridColor(themeColor)
            setToolbarColor(titleBar)
            setStatusBarColor(titleBar)
            setToolbarWidgetColor(ContextCompat.getColor(ctx, R.color.black))
        }
        Log.d("[DMGPhoto]", "start crop themeColor=$themeColor")
        // `dataSource` carries the paths used for multiple crop; skipping crops within that set is
        // forbidden above.
        val crop = UCrop.of(srcUri, destinationUri, dataSource)
        crop.withOptions(options)
        crop.setImageEngine(GlideUCropEngine())
        // `requireActivity` throws if the fragment is detached, so this must run while the
        // fragment is attached.
        crop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
