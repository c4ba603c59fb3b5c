/*
 * Handles several kinds of clicks in one listener, chosen by mode. Mode 0 opens the user menu for
 * an online user, mode 1 removes a card and animates it out, and mode 2 opens the user menu for a
 * tree-hole item. Any other mode opens the comment author's profile. Payload and extra are cast to
 * different types in each mode, so the caller must pass the types that match the mode.
 */
package app.online.ui

import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welronix.dmg.data.ThemeDynamicCommentItem
import com.welronix.dmg.data.DravenoItem
import com.welronix.dmg.data.UserSession
import binding.ScoopCardBinding
import app.ad.DialogAction
import app.dialog.DeferredCall
import helper.UiHelper
import app.preview.ScoopBackCallback
import app.preview.DravenoAdapter
import com.welronix.dmg.ui.person.PersonShowActivity

/**
 * 多种点击行为的合一监听：按 [mode] 分发到在线用户操作、弹窗消失动效、树洞用户操作或主题评论打开主页。
 */
class ActionClickListener(
    private val context: Context,
    private val payload: Any,
    private val extra: Any,
    private val mode: Int,
) : View.OnClickListener {

    /**
     * Builds the comment-profile case, mode 3, from a comment item and the bottom sheet that shows
     * it.
     */
    constructor(
        item: ThemeDynamicCommentItem,
        dialog: BottomSheetDialog,
        context: Context,
    ) : this(
        context,
        item,
        dialog,
        3,
    )

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // In mode 0 the casts throw if payload or extra have other types. A context that
                // is not a FragmentActivity, or a null userId, makes the click do nothing.
                val u = payload as UserSession
                val self = extra
                (context as? FragmentActivity)?.let { act ->
                    u.userId?.let { uid ->
                        UiHelper.showUserMenu(act, act, uid, DialogAction(4, self, uid))
                    }
                }
            }
            1 -> {
                // Unlike modes 0 and 2, this cast is not checked, so a context that is not a
                // FragmentActivity throws here.
                val act = context as FragmentActivity
                val holder = payload as ScoopCardBinding
                val swiper = extra as ScoopBackCallback
                // The callback's remove is called first, and then the card fades and shrinks to
                // 85% over 200 ms before the end action runs.
                swiper.remove()
                holder.scoopCardRoot
                    .animate()
                    .alpha(0f)
                    .scaleX(0.85f)
                    .scaleY(0.85f)
                    .setDuration(200)
                    .withEndAction(
                        DeferredCall(25, holder, act, null),
                    ).start()
            }
            2 -> {
                val item = payload as DravenoItem
                val adapter = extra as DravenoAdapter
                (context as? FragmentActivity)?.let { act ->
                    val uid = item.resolvedUserId()
                    // When resolvedUserId returns null, no menu is shown.
                    if (uid != null) {
                        UiHelper.showUserMenu(act, act, uid) { adapter.onUserBlacklisted(uid) }
                    }
                }
            }
            else -> {
                val c = payload as ThemeDynamicCommentItem
                val bld = extra as BottomSheetDialog
                // The userId is turned into text and trimmed. A null or blank id becomes empty,
                // and then the sheet stays open and no profile is opened.
                val uid = c.userId?.toString()?.trim().orEmpty()
                if (uid.isNotEmpty()) {
                    // The sheet is dismissed before the profile is opened.
                    bld.dismiss()
                    PersonShowActivity.start(context, uid)
                    Log.i("[DMGThemeDynamic]", "showAllComments openProfile userId=$uid")
                }
            }
        }
    }
}
