/*
 * Packs four UI callbacks into one one-argument function and chooses the action by type, reading
 * its inputs from first, second and the invoked value. Type 0 cancels a pending task, 1 updates a
 * settings row from a switch state, 2 confirms a youth mode PIN and turns the mode on, and any
 * other type deletes a photo and refreshes the editor.
 */
package app.ui.handlers

import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast
import com.welronix.dmg.ui.config.ConfigActivity
import com.welronix.dmg.ui.config.YouthModeActivity
import com.welronix.dmg.ui.person.PersonEditActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import tasks.DelayedTask
import app.dialog.YouthMode

// 按 type 分派的单参数回调，first / second 的含义随 type 而定
class ActivityActionCallback(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                (first as HandlerContext).handler.removeCallbacks(second as DelayedTask)
            }
            1 -> {
                val checked = o as Boolean
                val activity = first as ConfigActivity
                // The row reference must be filled before the callback fires; if its element is
                // null, the callback throws instead of updating.
                val row = (second as Ref.ObjectRef<*>).element
                    ?: throw UninitializedPropertyAccessException("lateinit property row has not been initialized")
                activity.confirmOneDraveno(row as View, checked)
            }
            2 -> {
                val secondPin = o as String
                val activity = second as YouthModeActivity
                val pin = first as String
                // On a mismatch only a toast is shown, and no preference is written.
                if (pin != secondPin) {
                    Toast.makeText(activity, com.welronix.dmg.R.string.youth_mode_pin_mismatch, Toast.LENGTH_SHORT).show()
                } else {
                    // 开启青少年模式：保存 PIN 并重置当天已用时长
                    activity.applicationContext.getSharedPreferences("dmg_prefs", 0).edit()
                        .putBoolean("DMGYouthModeOn", true)
                        .putString("DMGYouthModePin", pin)
                        .putString("DMGYouthModeDay", YouthMode.todayKey())
                        .putLong("DMGYouthModeUsedMs", 0L)
                        .commit()
                    // Elapsed realtime is monotonic, so the session start is not affected by wall
                    // clock changes.
                    YouthMode.resumeTimeMs = SystemClock.elapsedRealtime()
                    Log.i("DmgYouth", "enable ok")
                    Toast.makeText(activity, com.welronix.dmg.R.string.youth_mode_enabled_toast, Toast.LENGTH_SHORT).show()
                    activity.refreshState()
                }
            }
            else -> {
                val index = (o as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val list = first as ArrayList<com.luck.picture.lib.entity.LocalMedia>
                // An index outside the list throws IndexOutOfBoundsException. The list is changed
                // in place, so the caller holding it also sees the removal.
                list.removeAt(index)
                val activity = second as PersonEditActivity
                val adapter = activity.photoAdapter
                val items = adapter.mediaList
                // The adapter keeps its own list, so that list is cleared and refilled from the
                // shortened one before notifying.
                items.clear()
                items.addAll(list)
                adapter.notifyDataSetChanged()
                activity.updateHeaderHeight()
            }
        }
    }
}
