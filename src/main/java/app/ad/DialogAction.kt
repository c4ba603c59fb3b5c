/*
 * Packs one of several UI actions into a no-argument lambda, chosen by kind, and casts target and
 * arg to the types that kind expects. Kinds 1, 4 and 6 forward a blacklisted user id to the
 * holder's refresh handler, kind 5 a user id to an onItemClick handler. The other kinds leave a
 * chat, answer a permission request, launch a contacts task or open a bottom sheet listing
 * comments. If a kind is paired with the wrong target or arg type, the
 * call throws ClassCastException when invoked, not when constructed.
 */
package app.ad

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.contacts.ChatInitLambda
import app.comments.CommentAdapter
import app.dialog.ButtonClickListener
import app.im.ContactsActionTask
import app.listeners.LikeFansAdapter
import app.luck.LuckViewHolder
import app.online.ui.ActionClickListener
import app.online.ui.UserCellViewHolder
import app.circle.BottomSheetHeightListener
import app.util.FileUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welronix.dmg.R
import com.welronix.dmg.data.ThemeDynamicCommentItem
import com.welronix.dmg.ui.message.DmgContactsActivity
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class DialogAction(
    private val kind: Int,
    private val target: Any,
    private val arg: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The back-press callback is removed before the lambda runs. A null element skips
                // the removal, but the lambda still runs.
                Log.d("[DMGAd]", "chatAdDialog user skip leave chat")
                (target as Ref.ObjectRef<OnBackPressedCallback?>).element?.remove()
                (arg as ChatInitLambda).invoke()
            }
            1 -> {
                (target as LikeFansAdapter).onUserBlacklisted.invoke(arg as String)
            }
            2 -> {
                (target as OnRequestPermissionListener).onCall(arg as Array<String>, false)
            }
            3 -> {
                val activity = target as DmgContactsActivity
                // The task runs in the activity's lifecycleScope, so it is cancelled when that
                // activity is destroyed.
                activity.lifecycleScope.launch(block = ContactsActionTask(activity, arg as String, null, 12))
            }
            4 -> {
                (target as UserCellViewHolder).onUserBlacklisted.invoke(arg as String)
            }
            5 -> {
                (target as CommentAdapter).onItemClick.invoke(arg as String)
            }
            6 -> {
                (target as LuckViewHolder).onUserBlacklisted.invoke(arg as String)
            }
            else -> {
                val context = target as Context
                val comments = arg as List<ThemeDynamicCommentItem>
                // An empty list shows no sheet and logs nothing.
                if (!comments.isEmpty()) {
                    val dialog = BottomSheetDialog(context)
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.sheet_theme_comment_all, null, false)
                    val group: ViewGroup = view.findViewById<LinearLayout>(R.id.llCommentList)
                    val inflater = LayoutInflater.from(context)
                    for (item in comments) {
                        // Each row is inflated against the list so its layout params apply, and it
                        // is attached by the addView below rather than at inflate time.
                        val itemView = inflater.inflate(R.layout.item_theme_comment_all, group, false)
                        itemView.findViewById<TextView>(R.id.tvCommentText).text =
                            FileUtils.formatComment(context, item)
                        itemView.setOnClickListener(ActionClickListener(item, dialog, context))
                        group.addView(itemView)
                    }
                    view.findViewById<View>(R.id.btnClose).setOnClickListener(ButtonClickListener(dialog, 1))
                    dialog.setContentView(view)
                    // The height is adjusted when the sheet shows, after the content view has been
                    // set.
                    dialog.setOnShowListener(BottomSheetHeightListener(context, dialog, view))
                    dialog.show()
                    Log.i("[DMGThemeDynamic]", "showAllComments count=" + comments.size)
                }
            }
        }
    }
}
