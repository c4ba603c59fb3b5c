/*
 * Serves LuckFragment as both its pull-to-refresh listener and its activity result callback: a
 * swipe first copies the current DmgConfigManager.configVersion into the fragment and then
 * reloads, while a returning activity reloads only on RESULT_OK.
 */
package app.luck

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welronix.dmg.data.DmgConfigManager

class LuckRefreshListener(private val fragment: LuckFragment) :
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {

    override fun onRefresh() {
        fragment.configVersion = DmgConfigManager.configVersion
        fragment.reload()
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.reload()
        }
    }
}
