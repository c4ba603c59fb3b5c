/*
 * Builds and shows a centered card-style alert inside a full-screen transparent dialog window, and
 * records every alert in a shared global list. showAlert inflates the card, fills in the title and
 * message, wires the buttons, wraps the card in a tinted full-screen FrameLayout, shows the dialog
 * and then plays a scale-up animation. It returns the Dialog so callers can close it by hand.
 * Alerts are added to the list when created and removed only by the dismiss listener, so
 * dismissTop acts on the newest alert still listed.
 */
@file:JvmName("AlertManager")

package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.welronix.dmg.R
import java.util.ArrayList

/**
 * 自定义 AlertDialog
 *
 * - 居中卡片式布局，半透明背景
 * - 缩放入场动画
 * - 右按钮为主操作，左按钮为次要操作（可省略）
 */

// -------------------------
// 自定义 Dialog 栈管理
@JvmField
val dialogStack = java.util.ArrayList<android.app.Dialog>()

/** 关闭栈顶弹窗 */
fun dismissTop() {
    // An empty list gives null, so the call does nothing; an entry that is not showing is also
    // left alone.
    val top = dialogStack.lastOrNull()
    if (top != null && top.isShowing) {
        top.dismiss()
    }
}

/**
 * 自定义弹窗工厂
 *
 * @param cancelable      是否可通过返回键关闭
 * @param leftAlignMessage 消息是否左对齐（否则居中）
 * @param title           弹窗标题（null 或空白时用默认）
 * @param onDismiss       关闭回调
 * @param refreshAction   取消时回调
 * @param dismissOnClick  true 时右按钮在 onClick 里自动 dismiss；
 *                          false 时需在右按钮 onClick 中手动 dialog.dismiss()。
 */
fun showAlert(
    context: Context,
    message: String,
    left: ButtonSpec?,
    right: ButtonSpec,
    cancelable: Boolean = true,
    leftAlignMessage: Boolean = false,
    title: String? = null,
    onDismiss: (() -> Unit)? = null,
    refreshAction: (() -> Unit)? = null,
    dismissOnClick: Boolean = true,
): android.app.Dialog {
    val inflater = LayoutInflater.from(context)
    // The view is inflated with no parent, so the root's layout params from XML are not applied;
    // its size comes from the FrameLayout params given when it is added to the container.
    val view = inflater.inflate(R.layout.dialog_dmg_alert, null, false)

    val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
    val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
    val btnLeft = view.findViewById<TextView>(R.id.btnLeft)
    val btnRight = view.findViewById<TextView>(R.id.btnRight)
    val buttonRow = view.findViewById<LinearLayout>(R.id.buttonRow)

    // 标题
    if (title != null && !title.isBlank()) {
        tvTitle.text = title
    } else {
        // A null, empty or whitespace-only title all fall back to the default title resource.
        tvTitle.text = context.getString(R.string.config_dialog_title)
    }

    // 正文
    tvMessage.text = message
    // Left-aligned text uses START, so right-to-left locales align it to the right.
    tvMessage.gravity = if (leftAlignMessage) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER

    // 创建 Dialog
    val dialog = android.app.Dialog(context).apply {
        setCancelable(cancelable)
        // Touching outside never closes the dialog; with a full-screen window nearly all touches
        // land inside it anyway.
        setCanceledOnTouchOutside(false)
    }
    // The dialog is listed before it is shown, so the list size in the log includes the alert
    // being built.
    dialogStack.add(dialog)
    android.util.Log.i("[DMGAlert]", "show stackSize=" + dialogStack.size)

    // 按钮
    btnRight.text = right.text
    val rightClick = right.onClick
    btnRight.setOnClickListener {
        rightClick?.invoke()
        // When dismissOnClick is false, the right button leaves the dialog open and the callback
        // must close it.
        if (dismissOnClick) dialog.dismiss()
    }

    if (left == null) {
        btnLeft.visibility = View.GONE
        (btnRight.layoutParams as LinearLayout.LayoutParams).also { lp ->
            lp.weight = 0f
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.marginStart = 0
            btnRight.layoutParams = lp
        }
        buttonRow.gravity = Gravity.CENTER_HORIZONTAL
        // The posted requestLayout runs after the current layout pass, so the changed params take
        // effect.
        view.post { btnRight.requestLayout() }
    } else {
        btnLeft.visibility = View.VISIBLE
        btnLeft.text = left.text
        val leftClick = left.onClick
        btnLeft.setOnClickListener {
            leftClick?.invoke()
            // The left button always closes the dialog after its callback, whatever dismissOnClick
            // is.
            if (dialog.isShowing) dialog.dismiss()
        }
    }

    // 全屏半透明容器
    val container = android.widget.FrameLayout(context)
    container.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
    )
    container.setBackgroundColor(Color.parseColor("#33000000"))

    // 卡片：居中 + 左右外边距
    val lp = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER,
    )
    // 30dp becomes pixels for the screen's density; at density 3.0 that is 90px on each side,
    // truncated by toInt.
    val marginDp = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics,
    ).toInt()
    lp.marginStart = marginDp
    lp.marginEnd = marginDp
    container.addView(view, lp)
    // 拦截卡片上的点击，避免穿透到底层
    view.setOnClickListener { }

    dialog.setContentView(container)

    // 窗口样式：透明背景、全屏、不变暗
    dialog.window?.apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window is made full-screen so the tinted container covers the whole display.
        setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The system dim is turned off because the container's own background gives the tint.
        setDimAmount(0f)
    }

    // 关闭监听器：将该 dialog 移出弹窗栈并回调
    dialog.setOnDismissListener {
        // Every path that closes the dialog ends here, so this is the only point where the shared
        // list shrinks.
        dialogStack.remove(dialog)
        onDismiss?.invoke()
    }

    // 取消监听器：用户按返回键时回调 refreshAction
    dialog.setOnCancelListener {
        // On a back press, Dialog cancels and then dismisses, so refreshAction runs and then
        // onDismiss runs.
        refreshAction?.invoke()
    }

    dialog.show()

    // 入场动画：放大
    view.scaleX = 0.3f
    view.scaleY = 0.3f
    view.animate().scaleX(1f).scaleY(1f)
        .setDuration(280)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .start()

    return dialog
}

/** 单按钮确认弹窗 */
fun showConfirm(context: Context, message: String) {
    val ok = context.getString(R.string.confirm)
    // Uses all the defaults: no left button, cancelable, centered message, default title and the
    // right button closes the dialog.
    showAlert(context, message, null, ButtonSpec(ok))
}

// -------------------------
// 其他调用处使用的名称
typealias DialogButton = ButtonSpec
typealias MessageDialog = TipDialog
typealias HostViewRunnable = ShowKeyboardRunnable

/** Error alerts: a toast with the failure's message, or a fixed text. */
object ErrorReporter {
    @JvmStatic
    fun report(context: Context, error: Throwable) {
        Log.w("[DMGApi]", "request failed: ${error.message}")
        android.widget.Toast.makeText(context, error.message?.takeIf { it.isNotBlank() } ?: "请求失败", android.widget.Toast.LENGTH_SHORT).show()
    }
}

object AlertDialogKt {
    @JvmStatic
    fun showAlert(context: Context, error: Throwable) = ErrorReporter.report(context, error)
}

object TipDialog {
    @JvmStatic
    fun show(
        context: Context, message: String, left: ButtonSpec?, right: ButtonSpec,
        title: String?, onDismiss: (() -> Unit)?, refreshAction: (() -> Unit)?,
    ): android.app.Dialog = showAlert(context, message, left, right, title = title, onDismiss = onDismiss, refreshAction = refreshAction)
}

object DialogStack {
    @JvmStatic
    fun dismissTop() = app.dialog.dismissTop()

    @JvmStatic
    fun showAlert(activity: Context, title: String?, message: String?, primaryButton: ButtonSpec): android.app.Dialog =
        showAlert(activity, message.orEmpty(), null, primaryButton, title = title)
}
