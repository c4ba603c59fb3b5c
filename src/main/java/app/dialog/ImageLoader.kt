/*
 * Loads the images bundled in assets into views, builds the small icon-and-text profile tags,
 * turns request failures into toasts, and drops input focus when a touch lands outside the
 * focused text field. The server's appMode and showStaticMode decide whether contact details
 * (WeChat, QQ, mobile) are hidden.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgServerConfigManager

object ImageLoader {
    private const val TAG = "[DMGAssets]"

    /** Bundled default avatars, one of which is picked when the user skips choosing a photo. */
    @JvmField
    val maleAvatars = listOf("dmg_default_avatar_male1.png", "dmg_default_avatar_male2.png")

    @JvmField
    val femaleAvatars = listOf("dmg_default_avatar_female1.png", "dmg_default_avatar_female2.png")

    /** Decodes assets/[imageName] into [imageView]; a missing asset is logged and leaves the view as it is. */
    @JvmStatic
    fun loadAsset(context: Context, imageName: String, imageView: ImageView) {
        try {
            context.assets.open(imageName).use { input ->
                imageView.setImageBitmap(BitmapFactory.decodeStream(input))
            }
        } catch (e: Exception) {
            Log.w(TAG, "asset load failed name=$imageName msg=${e.message}")
        }
    }

    @JvmStatic
    fun load(context: Context, imageName: String, imageView: ImageView) = loadAsset(context, imageName, imageView)

    @JvmStatic
    fun loadAssetImage(context: Context, imageName: String, imageView: ImageView) = loadAsset(context, imageName, imageView)

    @JvmStatic
    fun loadAssetInto(context: Context, imageName: String, imageView: ImageView) = loadAsset(context, imageName, imageView)

    @JvmStatic
    fun loadDmgRes(context: Context, imageName: String, imageView: ImageView) = loadAsset(context, imageName, imageView)

    @JvmStatic
    fun loadImage(context: Context, imageName: String, imageView: ImageView) = loadAsset(context, imageName, imageView)

    /** Toasts the failure's message (the server's resultMessage for an ApiException), or the generic text. */
    @JvmStatic
    fun showError(context: Context, error: Throwable) = ErrorReporter.report(context, error)

    @JvmStatic
    fun showError(fragment: Fragment, error: Throwable) {
        fragment.context?.let { showError(it, error) }
    }

    @JvmStatic
    fun handleError(context: Context, error: Throwable) = showError(context, error)

    /** Clears focus and hides the keyboard when a touch goes down outside the focused text field. */
    @JvmStatic
    fun handleTouch(activity: Activity, ev: MotionEvent) {
        if (ev.action != MotionEvent.ACTION_DOWN) return
        val focused = activity.currentFocus as? EditText ?: return
        val rect = Rect()
        focused.getGlobalVisibleRect(rect)
        if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) return
        focused.clearFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    @JvmStatic
    fun clearFocusOnTouch(activity: Activity, ev: MotionEvent) = handleTouch(activity, ev)

    /** Contacts are hidden while the server runs the app in a non-default appMode or static mode. */
    @JvmStatic
    fun shouldHideSocial(): Boolean {
        val settings = DmgServerConfigManager.settings
        val appMode = settings.appMode.trim()
        return (appMode.isNotEmpty() && appMode != "0") || settings.showStaticMode == 1
    }

    @JvmStatic
    fun shouldHideContacts(): Boolean = shouldHideSocial()

    @JvmStatic
    fun hideSocialTags(): Boolean = shouldHideSocial()

    /**
     * A rounded tag of [heightPx] holding the asset icon (when [showIcon]) and [text]; [highlighted]
     * tags use the app's pink, others a grey background.
     */
    @JvmStatic
    fun createTagView(
        context: Context,
        iconName: String,
        text: String?,
        highlighted: Boolean,
        heightPx: Int,
        showIcon: Boolean,
    ): LinearLayout {
        val density = context.resources.displayMetrics.density
        val tag = LinearLayout(context)
        tag.orientation = LinearLayout.HORIZONTAL
        tag.gravity = Gravity.CENTER_VERTICAL
        val pad = (6 * density).toInt()
        tag.setPadding(pad, 0, pad, 0)
        tag.background = android.graphics.drawable.GradientDrawable().apply {
            cornerRadius = heightPx / 2f
            setColor(if (highlighted) context.getColor(R.color.dmg_dark_pink) else Color.parseColor("#F2F2F2"))
        }
        if (showIcon) {
            val icon = ImageView(context)
            val size = (heightPx * 0.6f).toInt()
            val params = LinearLayout.LayoutParams(size, size)
            params.marginEnd = (3 * density).toInt()
            loadAsset(context, iconName, icon)
            tag.addView(icon, params)
        }
        val label = TextView(context)
        label.text = text
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        label.setTextColor(if (highlighted) Color.WHITE else Color.parseColor("#666666"))
        tag.addView(label)
        return tag
    }

    @JvmStatic
    fun createTag(
        context: Context,
        iconName: String,
        text: String?,
        highlighted: Boolean,
        heightPx: Int,
        showIcon: Boolean,
    ): LinearLayout = createTagView(context, iconName, text, highlighted, heightPx, showIcon)

    /**
     * Tells the user what [permissions] are for before asking: allow runs [onAllow] (which makes the
     * request), deny runs [onDeny].
     */
    @JvmStatic
    fun requestWithPurpose(context: Context, permissions: Array<String>, onAllow: () -> Unit, onDeny: () -> Unit) {
        val camera = android.Manifest.permission.CAMERA in permissions
        showAlert(
            context,
            context.getString(if (camera) R.string.perm_rationale_camera_message else R.string.perm_rationale_album_message),
            ButtonSpec(context.getString(R.string.perm_rationale_deny), onDeny),
            ButtonSpec(context.getString(R.string.perm_rationale_allow), onAllow),
            cancelable = false,
            title = context.getString(if (camera) R.string.perm_rationale_camera_title else R.string.perm_rationale_album_title),
        )
    }
}
