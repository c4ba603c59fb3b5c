/*
 * Handles two kinds of activity result for the profile edit screen, chosen by variant. Variant 0
 * takes a field editor result, copies its result text into the profile field named by row_key and
 * redraws the rows. Any other variant takes a permission result map, closes the top dialog and
 * starts the city lookup when either fine or coarse location was granted.
 */
package app.listeners

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dialog.dismissTop
import com.welronix.dmg.ui.person.PersonEditActivity

internal class PersonEditResultCallback<T>(
    private val activity: PersonEditActivity,
    private val variant: Int,
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (variant) {
            0 -> {
                val res = result as ActivityResult
                val user = activity.profile
                // A result other than RESULT_OK returns before the profile is touched.
                if (res.resultCode != Activity.RESULT_OK) return
                val intent = res.data
                val key = intent?.getStringExtra("row_key") ?: ""
                val value = intent?.getStringExtra("result") ?: ""
                // An unknown or missing key changes no field, but the rows are still refreshed.
                when (key) {
                    "wechat" -> user.wechat = value
                    "qq" -> user.qq = value
                    "nick" -> user.nick = value
                    "sign" -> user.sign = value
                }
                activity.refreshFieldRows()
            }
            else -> {
                // Expects a map from permission name to whether it was granted.
                val map = result as Map<String, Boolean>
                dismissTop()
                val fineGranted = map[Manifest.permission.ACCESS_FINE_LOCATION]
                // Either permission is enough; a missing entry is treated as not granted.
                if (fineGranted == true || map[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
                    activity.locateCity()
                }
            }
        }
    }
}
