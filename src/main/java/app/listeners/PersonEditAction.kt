/*
 * Zero-argument action behind the rows of the profile edit screen, chosen by variant. Text rows
 * open the field editor with a row key such as nick or qq. Age, height, weight and occupation open
 * an option picker preselected from the profile, and each picker answers through
 * PersonEditFieldCallback with its own variant. Location either looks up the city or shows a
 * rationale dialog whose allow button runs variant 10. Variant 11 submits the current user behind
 * a loading dialog, and any other value opens the album picker for the free photo slots.
 */
package app.listeners

import android.Manifest
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dialog.ButtonSpec
import app.dialog.LoadingDialog
import app.dialog.showAlert
import app.im.DmgCoroutineTask
import com.bumptech.glide.c_2
import com.welronix.dmg.R
import com.welronix.dmg.ui.person.PersonEditActivity
import kotlinx.coroutines.launch
import location.LocationHelper
import picker.showOptionPicker

internal class PersonEditAction(
    private val activity: PersonEditActivity,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> activity.launchFieldEditor("nick")
            1 -> activity.launchFieldEditor("sign")
            2 -> {
                val context = activity
                // The labels are ages 18 to 59; the default index 7 preselects 25.
                val labels = (18..59).map { it.toString() }
                val ageStr = context.profile.age
                var idx = 7
                if (ageStr != null) {
                    // A non-numeric age keeps the default of 7.
                    val ageInt = ageStr.toIntOrNull()
                    if (ageInt != null) {
                        val target = ageInt.toInt().toString()
                        val pos = labels.indexOf(target)
                        // A numeric age outside the range falls back to the first label, not the
                        // default, so 17 or 60 preselects 18.
                        idx = if (pos >= 0) pos else 0
                    }
                }
                val title = context.getString(R.string.person_edit_pick_title)
                showOptionPicker(context, title, labels, idx, PersonEditFieldCallback(context, 0))
            }
            3 -> {
                val context = activity
                // The labels are heights 150 to 199.
                val labels = (150..199).map { it.toString() }
                val genderIsMale = context.profile.sex != "2"
                // Gender "2" starts at index 10, which is 160; any other value, null included,
                // starts at index 25, which is 175.
                var idx = if (genderIsMale) 25 else 10
                val heightStr = context.profile.height
                if (heightStr != null) {
                    val heightNum = heightStr.toIntOrNull()
                    if (heightNum != null) {
                        val target = heightNum.toInt().toString()
                        val pos = labels.indexOf(target)
                        idx = if (pos >= 0) pos else 0
                    }
                }
                val title = context.getString(R.string.person_edit_height_pick)
                showOptionPicker(context, title, labels, idx, PersonEditFieldCallback(context, 1))
            }
            4 -> {
                val context = activity
                // The labels are weights 40 to 99; gender "2" starts at 40 and any other value at
                // index 20, which is 60.
                val labels = (40..99).map { it.toString() }
                val isFemale = context.profile.sex == "2"
                var idx = if (isFemale) 0 else 20
                val weightStr = context.profile.weight
                if (weightStr != null) {
                    val weightNum = weightStr.toIntOrNull()
                    if (weightNum != null) {
                        val target = weightNum.toInt().toString()
                        val pos = labels.indexOf(target)
                        idx = if (pos >= 0) pos else 0
                    }
                }
                val title = context.getString(R.string.person_edit_weight_pick)
                showOptionPicker(context, title, labels, idx, PersonEditFieldCallback(context, 3))
            }
            5 -> {
                val scope = LocationHelper.scope
                val context = activity
                // A checkSelfPermission result of 0 means the permission is granted.
                val fineGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0
                val coarseGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == 0
                if (fineGranted || coarseGranted) {
                    context.locateCity()
                } else {
                    val title: CharSequence = context.getString(R.string.perm_rationale_location_title)
                    val msg: CharSequence = context.getString(R.string.perm_rationale_location_message)
                    val deny = ButtonSpec(context.getString(R.string.perm_rationale_deny), null)
                    // The allow button runs a new action with variant 10, so the permission
                    // request only happens after the rationale is accepted.
                    val allow = ButtonSpec(context.getString(R.string.perm_rationale_allow), PersonEditAction(context, 10))
                    showAlert(context, msg.toString(), deny, allow, title = title.toString())
                }
            }
            6 -> {
                val context = activity
                val occupations = PersonEditActivity.OCCUPATIONS.asList()
                val occupationStr = context.profile.job
                // A missing occupation or one that is not in OCCUPATIONS preselects the first
                // entry.
                var idx = 0
                if (occupationStr != null) {
                    val pos = occupations.indexOf(occupationStr)
                    idx = if (pos >= 0) pos else 0
                }
                val title = context.getString(R.string.person_edit_pick_title)
                showOptionPicker(context, title, occupations, idx, PersonEditFieldCallback(context, 2))
            }
            7 -> {
                val context = activity
                Toast.makeText(context, R.string.person_edit_mobile_register_locked, 0).show()
            }
            8 -> activity.launchFieldEditor("qq")
            9 -> activity.launchFieldEditor("wechat")
            // Asks for fine and coarse location in one request.
            10 -> activity.permissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
            11 -> {
                val user = activity.currentUser
                // Without a current user nothing is submitted and no dialog is shown.
                if (user != null) {
                    val msg = activity.getString(R.string.person_edit_submitting)
                    LoadingDialog.show(activity, msg, false)
                    // The dialog is shown before the launch, and the task runs in lifecycleScope,
                    // which is cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch(block = DmgCoroutineTask(activity, user, null, 14))
                }
            }
            else -> {
                // Nine slots in total, minus saved photo URLs and already picked media; for
                // example, 4 URLs and 3 picked items leave 2.
                val remain = 9 - activity.photoUrls.size - ArrayList(activity.photoAdapter.mediaList).size
                if (remain <= 0) {
                    Toast.makeText(activity, R.string.person_edit_album_full, 0).show()
                } else {
                    Log.i("[DMGPersonEdit]", "openAlbumPicker remain=$remain")
                    // A copy of the current selection is passed along with the remaining count.
                    val selected = ArrayList(activity.photoAdapter.mediaList)
                    c_2.G(activity, selected, remain, PersonEditAlbumCallback(activity, 0))
                }
            }
        }
    }
}
