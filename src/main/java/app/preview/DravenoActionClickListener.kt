/*
 * Handles the two actions on a scoop response card: mode 0 opens the author's profile from the
 * nickname arrow, and any other mode starts a reply. Both branches resolve the item's user id
 * first and only log a warning when it is null or m_2.c0 returns true for it. Otherwise each
 * branch calls backCallback.remove(), then fades the card out and shrinks it to 85% over 200 ms. It
 * passes its prepared action to a DeferredCall that the animator runs only when the animation
 * ends.
 */
package app.preview

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.DeferredCall
import app.dialog.DmgActionFunction
import app.listeners.CopyOrShowAction
import app.ui.binding.ScoopResponseDialogBinding
import com.welronix.dmg.data.DravenoItem

internal class DravenoActionClickListener(
    private val item: DravenoItem,
    private val activity: FragmentActivity,
    private val binding: ScoopResponseDialogBinding,
    private val backCallback: ScoopBackCallback,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // 昵称箭头点击
                val userId = item.resolvedUserId()
                if (userId == null || userId.isBlank()) {
                    Log.w("[DMGScoop]", "nick arrow click but userId empty")
                } else {
                    // The action is built now but only handed over inside the end action, so it is
                    // not used until the 200 ms fade has finished.
                    val pendingShow = CopyOrShowAction(1, activity, userId)
                    backCallback.remove()
                    binding.scoopCardRoot.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f)
                        .setDuration(200).withEndAction(DeferredCall(
                            25, binding,
                            activity, pendingShow
                        ))
                        .start()
                }
            }

            else -> {
                // 回复
                val userId = item.resolvedUserId()
                val user = item.user
                if (userId == null || userId.isBlank()) {
                    Log.w("[DMGScoop]", "reply click but userId empty")
                } else {
                    Log.d("[DMGScoop]", "reply click draveNoId=${item.draveNoId} userId=$userId")
                    // Unlike the profile branch, the reply action also receives the user object
                    // and the whole item.
                    val pendingReplyShow = DmgActionFunction(activity, userId, user, item, 2)
                    backCallback.remove()
                    binding.scoopCardRoot.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f)
                        .setDuration(200).withEndAction(
                            DeferredCall(
                                25, binding, activity, pendingReplyShow
                            )
                        )
                        .start()
                }
            }
        }
    }
}
