/*
 * Keeps at most one loading dialog in a shared field; show dismisses the previous one before
 * building a new dimmed, non-cancelable dialog from a layout. When the keyboard should stay, the
 * dialog window is made non-focusable, and the activity's focused view is remembered and
 * refocused. That remembered view's focus is released on the next show call. setRoundedBackground
 * is a separate helper that clips a FrameLayout to rounded corners.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.welronix.dmg.R
import ui.ViewUtils

/**
 * Non-cancelable centered loading dialog.
 */
object LoadingDialog {

    /**
     * Dialog currently shown; each show call replaces it.
     */
    @JvmField
    var loadingDialog: Dialog? = null

    /**
     * View that had focus when a keyboard-preserving dialog was shown, and null otherwise.
     */
    @JvmField
    var lastFocusView: View? = null

    /** The names other callers use for [loadingDialog] and [lastFocusView]. */
    var dialog: Dialog? by ::loadingDialog
    var anchorView: View? by ::lastFocusView
    var contentView: View? by ::lastFocusView
    var hostView: View? by ::lastFocusView

    /** 设置圆角背景 */
    @JvmStatic
    fun FrameLayout.setRoundedBackground() {
        setBackgroundResource(R.drawable.bg_message_infoflow_ad)
        // Corner radius of 10dp in pixels; for example, density 3.0 gives 30 px.
        val radius = 10f * resources.displayMetrics.density
        // Without clipping, the outline provider would not trim the background and children to the
        // rounded rectangle.
        clipToOutline = true
        outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(view: View, outline: android.graphics.Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
    }

    /** 关闭已有的加载框后显示新的；[keepKeyboardVisible] 时保留当前焦点与软键盘。 */
    @JvmStatic
    fun show(context: Context, message: String?, keepKeyboardVisible: Boolean) {
        // The old focus is captured before the field is cleared, so its release still reaches the
        // previous dialog's view after the dismiss.
        val prevFocus = lastFocusView
        lastFocusView = null
        loadingDialog?.dismiss()
        loadingDialog = null
        prevFocus?.let { ViewUtils.releaseFocus(it) }

        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_dmg_loading, null, false)
        dialogView.findViewById<TextView>(R.id.tvMessage).text = message

        // Only an Activity exposes currentFocus, so any other context keeps no view.
        lastFocusView =
            if (keepKeyboardVisible && context is Activity) context.currentFocus else null

        val dialog = Dialog(context).apply {
            setContentView(dialogView)
            setCancelable(false)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
                setDimAmount(0.35f)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                if (keepKeyboardVisible) {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                    // The dialog window takes no focus, so the view underneath keeps input focus
                    // and the dialog itself does not close the soft keyboard.
                    addFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    )
                }
            }
        }
        dialog.show()
        if (keepKeyboardVisible) {
            // Called after show so the focused view gets focus back once the dialog window is up.
            lastFocusView?.requestFocus()
        }
        loadingDialog = dialog
    }

    /** 关闭加载框，并把焦点与软键盘交还给保留的视图。 */
    @JvmStatic
    fun dismiss() {
        val focus = lastFocusView
        lastFocusView = null
        loadingDialog?.dismiss()
        loadingDialog = null
        focus?.let { ViewUtils.releaseFocus(it) }
    }
}
