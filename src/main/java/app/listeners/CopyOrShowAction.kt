/*
 * Runs one of two actions on a fixed string when invoked: kind 0 copies the text to the system
 * clipboard and shows a short toast, and any other kind hands the text to FileUtils.show with the
 * activity. All inputs come from construction, so it fits wherever a no-argument callback is
 * expected.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.welronix.dmg.R
import util.FileUtils

class CopyOrShowAction(
    private val kind: Int, // 0=copy,1=detail
    private val activity: FragmentActivity,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "[DMGPersonShow]",
                    text
                )
                clipboard.setPrimaryClip(clip)
                // hasPrimaryClip only checks that some clip is present after the set, and that
                // result picks the success or failure message.
                val success = clipboard.hasPrimaryClip()
                Toast.makeText(
                    activity,
                    if (success) R.string.person_show_copy_ok else R.string.person_show_copy_fail,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                FileUtils.show(activity, text)
            }
        }
    }
}
