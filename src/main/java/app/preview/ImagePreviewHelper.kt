/*
 * Lays a full-screen image preview overlay directly on the activity's decor view, with a pager
 * over the given URLs starting near the requested index. A single dismiss action is shared by the
 * back button and by taps on any image. The overlay's tag stops a second call from stacking
 * another overlay.
 */
package app.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import app.login.LoginDeferredAction
import app.ui.binding.ImagePreviewDialogBinding
import kotlin.jvm.internal.Ref

object ImagePreviewHelper {

    fun showImagePreview(
        activity: FragmentActivity,
        imageUrls: List<String>,
        index: Int
    ) {
        if (activity.isFinishing || imageUrls.isEmpty()) return

        val decorView = activity.window.decorView as? ViewGroup ?: return
        // The tag lookup makes repeat calls do nothing while an overlay is still attached.
        val existingOverlay = decorView.findViewWithTag<View>("dmg_preview_overlay")
        if (existingOverlay != null) return

        val binding = ImagePreviewDialogBinding.inflate(LayoutInflater.from(activity))
        binding.root.tag = "dmg_preview_overlay"
        binding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The value is 32dp converted to pixels, for example 96px at density 3.0, which draws the
        // overlay above the decor view's other children.
        binding.root.elevation = 32 * activity.resources.displayMetrics.density
        decorView.addView(binding.root)

        // 关闭动作持有 backCallback 的引用，返回键与点击图片共用
        val backCallbackRef = Ref.ObjectRef<OnBackPressedCallback>()
        val dismiss = LoginDeferredAction(2, backCallbackRef, decorView, binding)
        backCallbackRef.element = BackPressCallback(dismiss)

        val onBackPressedDispatcher = activity.onBackPressedDispatcher
        // Registering with the activity as lifecycle owner ties the callback to that activity's
        // lifecycle, so it is removed once the activity is destroyed.
        onBackPressedDispatcher.addCallback(activity, backCallbackRef.element)

        binding.previewPager.adapter = UrlPreviewAdapter(imageUrls, dismiss)
        binding.previewPager.setCurrentItem(
            index.coerceIn(0, imageUrls.lastIndex), false
        )
    }
}
