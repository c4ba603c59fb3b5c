/*
 * One function type serves four callbacks, and mode picks how the single argument is cast: a tree
 * hole item, an error, a carousel index or an unread count. An argument of the wrong type for the
 * mode throws ClassCastException. Modes 0 and 1 act only while the fragment is attached, because
 * requireActivity and requireContext throw otherwise.
 */
package app.draveno

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.dialog.ImageLoader
import app.dialog.YouthMode
import app.im.SuspendActionContinuation
import app.utils.FileUtils
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.data.DravenoItem
import com.welronix.dmg.ui.message.MessagesActivity
import com.welronix.dmg.ui.online.OnlineActivity
import com.welronix.dmg.ui.person.PersonCenterActivity
import com.welronix.dmg.ui.scoop.ScoopActivity
import com.welronix.dmg.ui.theme.ThemeActivity
import com.welronix.dmg.ui.whispers.WhispersActivity
import kotlinx.coroutines.launch

/**
 * 树洞页回调，按 mode 处理树洞点击、错误提示、轮播跳转和未读数。
 */
class CarouselCallback(
    private val fragment: DraveNoFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val hole = p1 as DravenoItem
                if (fragment.isAdded) {
                    FileUtils.openDraveno(fragment.requireActivity(), hole)
                }
            }

            1 -> {
                val error = p1 as Throwable
                if (fragment.isAdded) {
                    ImageLoader.showError(fragment.requireContext(), error)
                }
            }

            2 -> {
                val index = (p1 as Number).toInt()
                // Needs an attached fragment, because requireActivity throws otherwise.
                val activity = fragment.requireActivity()
                // Every index except 4 first goes through the youth mode social check; a rejection
                // ends the call before any screen opens.
                if (index != 4 && YouthMode.rejectSocial(activity)) {
                    return
                }
                when (index) {
                    0 -> activity.startActivity(Intent(activity, OnlineActivity::class.java))
                    1 -> {
                        if (!YouthMode.rejectSocial(activity)) {
                            if (DmgConfigManager.config.isOneDraveno) {
                                // When the config has a single tree hole, this launches a
                                // suspending action with mode 3 in the activity's lifecycle scope
                                // instead of opening the scoop screen.
                                activity.lifecycleScope.launch(block = SuspendActionContinuation(activity, null, 3))
                            } else {
                                activity.startActivity(Intent(activity, ScoopActivity::class.java))
                            }
                        }
                    }

                    2 -> activity.startActivity(Intent(activity, WhispersActivity::class.java))
                    3 -> activity.startActivity(Intent(activity, ThemeActivity::class.java))
                    4 -> activity.startActivity(Intent(activity, PersonCenterActivity::class.java))
                    5 -> activity.startActivity(Intent(activity, MessagesActivity::class.java))
                    else -> Log.w("[DMGCarouselNav]", "unknown carousel index=$index")
                }
            }

            else -> {
                val unreadCount = (p1 as Number).toInt()
                // Does nothing when the binding or carousel is null, for example after the view is
                // destroyed.
                fragment.binding?.carousel?.setUnreadCount(unreadCount)
            }
        }
    }
}
