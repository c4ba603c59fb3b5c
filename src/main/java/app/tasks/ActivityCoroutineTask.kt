/*
 * Coroutine body that a screen launches with itself as target and a case id. Case 6 locates the
 * profile edit screen's city: the device's last known position is reverse-geocoded off the main
 * thread, then written into the profile (and prefs) with a toast, or a failure toast is shown.
 */
package app.tasks

import android.util.Log
import android.widget.Toast
import com.welronix.dmg.R
import com.welronix.dmg.ui.person.PersonEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationHelper
import location.LocationResult
import kotlin.coroutines.Continuation

class ActivityCoroutineTask(
    private val target: Any,
    completion: Continuation<*>?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            6 -> {
                val activity = target as PersonEditActivity
                val snapshot = withContext(Dispatchers.IO) { LocationHelper.fetchLocation(activity) }
                if (snapshot == null || snapshot.city.isBlank()) {
                    Log.w("[DMGPersonEdit]", "locateCity no location")
                    Toast.makeText(activity, R.string.person_edit_location_fail, Toast.LENGTH_SHORT).show()
                    return
                }
                activity.applyLocation(LocationResult(snapshot.latitude, snapshot.longitude, snapshot.province, snapshot.city))
                Log.i("[DMGPersonEdit]", "locateCity city=${snapshot.city} province=${snapshot.province}")
                Toast.makeText(activity, R.string.person_edit_location_updated, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
