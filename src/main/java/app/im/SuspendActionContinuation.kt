/*
 * Connects suspendable UI actions to the screens that start them, with each function taking its
 * activity, running the work and then updating that activity's views, dialogs or toasts. Several
 * functions share the LoadingDialog singleton: they show it before a network call and close it
 * through dismissLoading afterwards. Failures are turned into user feedback (an error dialog, a
 * toast or an empty view) rather than being rethrown, apart from the contacts fetch, which reports
 * failure through the returned Result instead of an exception.
 */
package app.im

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.contacts.Apply
import app.contacts.ContactsTab
import app.contacts.Friend
import app.dialog.ImageLoader
import app.dialog.LoadingDialog
import location.LocationHelper
import location.LocationResult
import app.utils.FileUtils
import app.util.ViewUtils
import com.google.android.material.datepicker.c_2
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend
import com.netease.yunxin.kit.corekit.im2.model.FriendAddApplicationInfo
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.ui.SplashActivity
import com.welronix.dmg.ui.home.HomeActivity
import com.welronix.dmg.ui.luck.LuckPublishActivity
import com.welronix.dmg.ui.message.DmgContactsActivity
import com.welronix.dmg.ui.person.PersonEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The functions below as one coroutine block: mode picks the function in file order and target is
 * its argument (0 prepareFile, 1 autoLoginOnSplash, 2 refreshHome, 3 showDraveNoScoop,
 * 4 loadLuckPublish, 5 loadContacts, 6 locatePersonCity, 7 refreshCalendar).
 */
class SuspendActionContinuation(private val target: Any?, private val unused: Any?, private val mode: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> prepareFile(target as String)
            1 -> autoLoginOnSplash(target as SplashActivity)
            2 -> refreshHome(target as HomeActivity)
            3 -> showDraveNoScoop(target as FragmentActivity)
            4 -> loadLuckPublish(target as LuckPublishActivity)
            5 -> loadContacts(target as DmgContactsActivity)
            6 -> locatePersonCity(target as PersonEditActivity)
            else -> refreshCalendar(target as c_2)
        }
    }
}

suspend fun prepareFile(path: String): Any? = FileUtils.prepareFile(path)

suspend fun autoLoginOnSplash(activity: SplashActivity) {
    activity.autoLoginFlow()
}

suspend fun refreshHome(activity: HomeActivity) {
    // The session refresh finishes before the ad check starts, because both calls suspend one
    // after the other.
    activity.refreshHomeSession()
    activity.tryShowSplashAd(10)
}

/** Closes the shared loading dialog and releases the view it showed. */
private fun dismissLoading() {
    val view = LoadingDialog.anchorView
    // The view is read before the shared fields are cleared, so that it can still be released once
    // the dialog is gone.
    LoadingDialog.anchorView = null
    LoadingDialog.dialog?.dismiss()
    LoadingDialog.dialog = null
    if (view != null) {
        ViewUtils.releaseView(view)
    }
}

suspend fun showDraveNoScoop(activity: FragmentActivity) {
    val ctx = activity
    try {
        val loadingText = ctx.getString(R.string.scoop_loading)
        // The dialog is shown inside the try block, so the finally block closes it on every exit
        // path, including the early return when nothing comes back and any thrown exception.
        LoadingDialog.show(ctx, loadingText, false)
        val bean = DmgSerInterface.getDraveNoScoopOne()
        if (bean == null) {
            Toast.makeText(ctx, R.string.scoop_empty, 0).show()
            return
        }
        FileUtils.openDraveno(ctx, bean)
    } catch (e: Exception) {
        ImageLoader.showError(ctx, e)
    } finally {
        dismissLoading()
    }
}

suspend fun loadLuckPublish(activity: LuckPublishActivity) {
    try {
        val info = DmgSerInterface.getLuckPubInfo()
        activity.binding.etSign.setText(info.luckAngleSign ?: "")
        activity.binding.basicGrid.bind(info, true)
        // Clearing first means that reloading replaces the cached album paths instead of adding to
        // them.
        activity.cachedPaths.clear()
        // Blank and null URLs are dropped after trimming, so album URLs " a.jpg ", "" and null
        // give the list ["a.jpg"].
        val urls = info.luckAngleAlbum?.mapNotNull { cover ->
            cover.url?.trim()?.takeIf { !it.isBlank() }
        } ?: emptyList()
        activity.cachedPaths.addAll(urls)
        activity.photoAdapter.setData(
            ArrayList(urls.map { url ->
                LocalMedia.generateHttpAsLocalMedia(url.trim()).apply { setCustomData(url.trim()) }
            }),
        )
    } catch (e: Exception) {
        ImageLoader.showError(activity, e)
    }
}

suspend fun loadContacts(activity: DmgContactsActivity) {
    val adapter = activity.adapter
    LoadingDialog.show(activity, activity.getString(R.string.contacts_loading), false)
    val tab = activity.currentTab
    // The apply tab loads applications wrapped as ApplyItem; every other tab loads friends wrapped
    // as FriendItem.
    val result = if (tab == ContactsTab.APPLY) {
        FriendRepository.fetchApplications().map { list -> list.map { Apply(it as FriendAddApplicationInfo) } }
    } else {
        FriendRepository.fetchFriendList().map { list -> list.map { Friend(it as V2NIMFriend) } }
    }
    dismissLoading()
    result.onSuccess { rows ->
        adapter.items.clear()
        adapter.items.addAll(rows)
        adapter.notifyDataSetChanged()
        // An empty list hides the list panel and the RecyclerView and shows the empty-text view;
        // any rows reverse this.
        val empty = rows.isEmpty()
        activity.listPanel.visibility = if (empty) View.GONE else View.VISIBLE
        activity.contactsList.visibility = if (empty) View.GONE else View.VISIBLE
        activity.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        Log.d("[DMGNimContacts]", "reload tab=${activity.currentTab} count=${rows.size}")
    }
    // A failed load clears the list and shows the empty view; the toast shows the exception
    // message, or a generic string when that message is null.
    result.onFailure { e ->
        adapter.items.clear()
        adapter.items.addAll(emptyList())
        adapter.notifyDataSetChanged()
        activity.listPanel.visibility = View.GONE
        activity.contactsList.visibility = View.GONE
        activity.emptyView.visibility = View.VISIBLE
        Toast.makeText(
            activity,
            e.message ?: activity.getString(R.string.contacts_load_failed),
            0,
        ).show()
        Log.w("[DMGNimContacts]", "reload failed tab=${activity.currentTab}", e)
    }
}

suspend fun locatePersonCity(activity: PersonEditActivity) {
    try {
        val loc = withContext(Dispatchers.IO) { LocationHelper.fetchLocation(activity) }
        // A null result and a blank city both count as failure and get the same toast as a thrown
        // exception.
        if (loc == null || loc.city.isBlank()) {
            Toast.makeText(activity, R.string.person_edit_location_fail, Toast.LENGTH_SHORT).show()
            return
        }
        // The activity receives the location before the success toast appears.
        activity.applyLocation(LocationResult(loc.latitude, loc.longitude, loc.province, loc.city))
        Log.i("[DMGPersonEdit]", "locateCity ok city=${loc.city} province=${loc.province}")
        Toast.makeText(activity, R.string.person_edit_location_updated, Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(activity, R.string.person_edit_location_fail, Toast.LENGTH_SHORT).show()
        Log.e("[DMGPersonEdit]", "locateCity failed", e)
    }
}

suspend fun refreshCalendar(cal: c_2) {
    cal.a(true)
}
