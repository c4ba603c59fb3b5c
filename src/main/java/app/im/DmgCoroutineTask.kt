/*
 * Runs one of many unrelated asynchronous app operations inside a coroutine, choosing it by the
 * integer caseId and casting the untyped input and target to whatever that case needs. Most screen
 * cases follow one path: call a suspending DmgSerInterface request, close the shared LoadingDialog
 * through dismissLoading, then report success with a toast or dialog. ApiException goes to
 * showApiError and other exceptions go to ImageLoader.showError. Callers must pass input and target of the
 * exact types the chosen case casts to, or run throws ClassCastException. run suspends, so the
 * caller supplies the scope and dispatcher.
 */
package app.im

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.data.LuckPubModel
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.ui.config.ConfigActivity
import com.welronix.dmg.ui.login.LoginActivity
import com.welronix.dmg.ui.luck.LuckPublishActivity
import com.welronix.dmg.ui.luck.LuckShowActivity
import com.welronix.dmg.ui.message.DmgChatActivity
import com.welronix.dmg.ui.message.DmgContactsActivity
import com.welronix.dmg.ui.person.ModifyPasswordActivity
import com.welronix.dmg.ui.person.PersonEditActivity
import com.welronix.dmg.ui.theme.ThemePublishActivity

import app.dialog.LoadingDialog
import app.dialog.ShowKeyboardRunnable
import app.dialog.ImageLoader
import app.dialog.ButtonSpec
import app.dialog.showAlert
import app.util.ToastHelper
import app.util.ViewUtils
import app.filter.OffendingWordChecker
import app.login.CodeCountdownTimer
import app.login.LoginRefreshAction
import app.listeners.CodeCountDownTimer
import app.luck.LuckPublishAction
import app.luck.LuckPhotoHelper
import app.privacy.PrivacyLoginFlow
import location.LocationHelper
import location.LocationSnapshot
import com.welronix.dmg.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Coroutine-backed task that runs one of the app's async operations,
 * selected by caseId.
 */
class DmgCoroutineTask(private val caseId: Int, private val input: Any?, private val target: Any?) : suspend (CoroutineScope) -> Unit {
  /** Launch-block forms: the captured values first, the case id last, the suspend lambda's continuation slot left null. */
  constructor(input: Any?, target: Any?, caseId: Int) : this(caseId, input, target)
  constructor(input: Any?, target: Any?, completion: Continuation<*>?, caseId: Int) : this(caseId, input, target)
  constructor(target: Any?, completion: Continuation<*>?, caseId: Int) : this(caseId, null, target)
  override suspend fun invoke(scope: CoroutineScope) = run()
  /**
   * caseId fixes both the operation and the roles of input and target. The same field is the
   * payload in one case and the activity in another: case 14 reads its activity from input, while
   * case 13 reads it from target. Any id not listed falls into the else branch.
   */
  suspend fun run() { when (caseId) {
    15 -> loadThemeTopics(target as ThemePublishActivity)
    14 -> submitProfile(input as PersonEditActivity)
    13 -> sendPhoneCode(target as ModifyPasswordActivity)
    12 -> deleteContact(target as DmgContactsActivity)
    11 -> registerNimAccount(target as DmgChatActivity)
    // A failed delivery report is only logged as a warning and returns early, so the info message
    // is written only when the request completed.
    10 -> { val receiveUserId = input as String; try { DmgSerInterface.sendImMessageSuccess(receiveUserId) } catch (err: Throwable) { Log.w("[DMGNimChat]", "sendImMessageSuccess api failed receiveUserId=" + receiveUserId + " err=" + err); return }; ViewUtils.showInfo("sendImMessageSuccess api ok receiveUserId=", receiveUserId, "[DMGNimChat]") }
    9 -> { val activity = target as LuckShowActivity; val userId = input as String; loadLuckDetail(activity, userId) }
    8 -> { val model = target as LuckPubModel; val activity = input as LuckPublishActivity
        try {
          // Any exception from building the album, validating it or publishing skips the
          // confirmation dialog and lands in one of the catch blocks.
          val album = LuckPhotoHelper.buildAlbum(activity, activity.photoAdapter.items, activity.collectPaths())
          LuckPhotoHelper.validateAlbum(model, album)
          DmgSerInterface.publishPersonLuck(model, album, null)
          // The dialog is shown only after the publish call returns, and its confirm button runs a
          // LuckPublishAction built with argument 1.
          val onConfirm = LuckPublishAction(activity, 1)
          showAlert(activity, activity.getString(R.string.publish_submitted_audit_message), null, ButtonSpec(activity.getString(R.string.confirm), onConfirm))
        } catch (e: ApiException) {
          showApiError(activity, e)
        } catch (e: Exception) {
          ImageLoader.showError(activity, e)
        } finally {
          // finally runs on success and failure alike, so each attempt closes the loading dialog,
          // clears isBusy and re-enables submit.
          dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) }
          activity.isBusy = false
          activity.binding.btnSubmit.isEnabled = true
        } }
    // messageRes and onDone stay null unless a branch returns normally, because each assignment
    // happens only after the call it depends on.
    7 -> { val activity = target as LoginActivity; var messageRes: Int? = null; var onDone: (() -> Any?)? = null
        try {
          // Dispatches on the position of the current login mode.
          when (activity.mode.ordinal) {
            // Registration returns the message resource and the follow-up action together as a
            // pair.
            0 -> { val result = LoginActivity.registerAccount(activity); messageRes = result.first; onDone = result.second }
            1 -> { messageRes = LoginActivity.loginWithPassword(activity); onDone = LoginRefreshAction(activity, 0) }
            2 -> { messageRes = LoginActivity.loginWithCode(activity); onDone = LoginRefreshAction(activity, 1) }
          }
        } catch (e: ApiException) {
          Log.e("[DMGLogin]", "api error code=" + e.resultCode + " msg=" + e.message)
          showApiError(activity, e)
          // Clearing onDone means no follow-up action runs after a failed attempt.
          onDone = null
        } catch (e: Exception) {
          Log.e("[DMGLogin]", "login error", e)
          ImageLoader.showError(activity, e)
          onDone = null
        } finally {
          dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) }
          activity.binding.btnSubmit.isEnabled = true
        }
        // The toast appears after finally has closed the loading dialog. After any exception
        // messageRes is still null, so nothing is shown here.
        if (messageRes != null) { Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show() }
        // The privacy flow runs only when the returned message is login_success. runCatching
        // swallows any failure it throws, so onDone below still runs.
        if (messageRes == R.string.login_success) { runCatching { PrivacyLoginFlow.handle(activity, activity.prefs) } }
        onDone?.invoke() }
    6 -> { val activity = target as LoginActivity
        // Each catch returns, but finally runs first, so the loading dialog closes on every path.
        // The toast and countdown below are reached only when the code request succeeded.
        try { DmgSerInterface.sendPhoneCode(input as String) } catch (e: ApiException) { showApiError(activity, e); return } catch (e: Exception) { ImageLoader.showError(activity, e); return } finally { dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) } }
        Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show()
        val buttons = listOf(activity.codeBinding.btnGetCode, activity.registerBinding.btnGetCode)
        // The old timer is cancelled before the new one is stored, so a repeated request leaves
        // only one countdown driving the buttons.
        activity.countDownTimer?.cancel()
        // The code-login and register buttons are both disabled because they share one countdown.
        buttons.forEach { it.isEnabled = false }
        activity.countDownTimer = CodeCountdownTimer(buttons, activity).apply { start() } }
    5 -> { val activity = target as ConfigActivity
        // On success the released view gets a ShowKeyboardRunnable with argument 0 instead of
        // restoreAfterLoading, and finishAffinity then closes every activity in this task. Both
        // failure paths restore the view and stay on the screen.
        try { DmgSerInterface.logoutUser(input as String); dismissLoading()?.let { it.post(ShowKeyboardRunnable(it, 0)) }; Toast.makeText(activity, R.string.config_cancel_account_success, Toast.LENGTH_SHORT).show(); ToastHelper.show(activity, R.string.config_logout_success, false); activity.finishAffinity() } catch (e: ApiException) { dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) }; showApiError(activity, e) } catch (e: Exception) { dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) }; ImageLoader.showError(activity, e); Log.e("[DMGConfig]", "cancelAccountHttp failed", e) } }
    // The lookup runs on Dispatchers.IO, and the rest of this case resumes on the caller's
    // dispatcher.
    4 -> { val config = input as DmgPrefs; val activity = target as Context; val selectedLocation: LocationSnapshot? = withContext(Dispatchers.IO) { LocationHelper.fetchLocation(activity) }
        // A null location is not saved to prefs, but it is still passed to uploadLocation.
        if (selectedLocation != null) { config.saveLocation(selectedLocation.latitude, selectedLocation.longitude, selectedLocation.province, selectedLocation.city) }
        LocationHelper.uploadLocation(selectedLocation) }
    // Forwards input unchanged to the collector; emit suspends until the collector has handled the
    // value.
    3 -> { val value = input; val collector = target as FlowCollector<Any?>; collector.emit(value) }
    2 -> { val collector = input as FlowCollector<Any?>; val operator = target as e8.e; operator.d.b(collector) }
    1 -> { val scope = input as c8.r_2; val flow = target as e8.d; flow.c(scope) }
    // The result is logged together with the current offendingWordsCheck setting. target is cast
    // and used only when the text is forbidden.
    0 -> { val content = input as String; val forbidden = OffendingWordChecker.isForbidden(content); Log.i("[DMGNimChat]", "incoming text check result forbidden=" + forbidden + " mode=" + DmgServerConfigManager.settings.offendingWordsCheck); if (forbidden) { val activity = target as FragmentActivity; activity.runOnUiThread(com.netease.yunxin.kit.chatkit.ui.view.media.a_2(2, activity)) } }
    else -> { delay(2000L); val job = (input as CoroutineScope).coroutineContext[Job]; if (job != null && !job.isActive) return
        val picker = target as com.google.android.material.datepicker.c_2; picker.a++; com.google.android.material.datepicker.c_2.a(picker, false) }
  } }
  /**
   * topics is cleared before the request, so a failed request leaves the list empty and the chips
   * are not rebuilt.
   */
  private suspend fun loadThemeTopics(activity: ThemePublishActivity) { try { activity.topics.clear(); activity.topics.addAll(DmgSerInterface.getThemeCircleList(1)); activity.rebuildTopicChips(); Log.i("[DMGTheme]", "loadTopics size=" + activity.topics.size) } catch (e: ApiException) { showApiError(activity, e) } catch (e: Exception) { ImageLoader.showError(activity, e); Log.e("[DMGTheme]", "loadTopics failed", e) } }
  /**
   * With a pending avatarMedia the avatar upload path runs, with target cast to UserSession.
   * Otherwise the profile is saved with its current avatar URL. Here the loading dialog is dismissed
   * only on failure.
   */
  private suspend fun submitProfile(activity: PersonEditActivity) { try { if (activity.avatarMedia != null) { activity.uploadAvatarAndSave(target as UserSession) } else { activity.saveProfile(activity.profile.avatar) } } catch (e: ApiException) { dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) }; showApiError(activity, e) } catch (e: Exception) { dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) }; ImageLoader.showError(activity, e); Log.e("[DMGPersonEdit]", "submitProfile failed", e) } }
  /**
   * The loading dialog is closed right after the request returns and before the null check, so an
   * empty result also closes it.
   */
  private suspend fun loadLuckDetail(activity: LuckShowActivity, userId: String) { LoadingDialog.show(activity, activity.getString(R.string.common_loading), false); try { val model = DmgSerInterface.getLuckDetailById(userId); dismissLoading()?.let { it.post(ShowKeyboardRunnable(it, 0)) }
          if (model == null) { activity.showEmptyState(); return }
          // Every failure path also calls showEmptyState, so an error ends in the same view as a
          // missing result.
          activity.luckModel = model; LuckShowActivity.bindData(activity, model, userId); Log.i("[DMGLuckShow]", "loadDetail ok userId=" + userId) } catch (e: ApiException) { dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) }; showApiError(activity, e); activity.showEmptyState(); Log.e("[DMGLuckShow]", "loadDetail apiError userId=" + userId + " code=" + e.resultCode, e) } catch (e: Exception) { dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) }; ImageLoader.showError(activity, e); activity.showEmptyState(); Log.e("[DMGLuckShow]", "loadDetail failed userId=" + userId, e) } }
  /**
   * Any Throwable from the request is logged as a warning and the method returns, so the info line
   * is written only on success.
   */
  private suspend fun registerNimAccount(activity: DmgChatActivity) { try { DmgSerInterface.registerNimAccount(activity.peerUserId, activity.extDataJson.orEmpty(), activity.peerUserNick) } catch (err: Throwable) { Log.w("[DMGNimChat]", "registerNimAccount failed peer=" + activity.peerUserId + " msg=" + err.message); return }; ViewUtils.showInfo("registerNimAccount ok peer=", activity.peerUserId, "[DMGNimChat]") }
  /**
   * The id comes from input, and the outcome is read through isSuccess and exceptionOrNull rather
   * than a catch. The loading dialog is closed before either outcome is reported.
   */
  private suspend fun deleteContact(activity: DmgContactsActivity) { LoadingDialog.show(activity, activity.getString(R.string.contacts_accepting), false); val result = FriendRepository.deleteFriend(input as String); dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) }
        // The contact list is reloaded only on success.
        if (result.isSuccess) { Toast.makeText(activity, R.string.contacts_deleted, Toast.LENGTH_SHORT).show(); activity.loadContacts() }
        else { val message = result.exceptionOrNull()?.message ?: activity.getString(R.string.contacts_accept_failed); Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() } }
  /**
   * Same order as the login code request: finally closes the loading dialog on every path, and
   * only a successful request reaches the toast and countdown.
   */
  private suspend fun sendPhoneCode(activity: ModifyPasswordActivity) { try { DmgSerInterface.sendPhoneCode(input as String) } catch (e: ApiException) {
        showApiError(activity, e)
        return } catch (e: Exception) { ImageLoader.showError(activity, e); return } finally { dismissLoading()?.let { ViewUtils.restoreAfterLoading(it) } }; Toast.makeText(activity, R.string.person_modify_pwd_code_sent, Toast.LENGTH_SHORT).show(); activity.countDownTimer?.cancel()
        // The previous timer has already been cancelled above, so exactly one
        // CodeCountDownTimer runs while the get-code button stays disabled.
        activity.binding.btnGetCode.isEnabled = false; activity.countDownTimer = CodeCountDownTimer(activity).apply { start() } }
  /**
   * A null or blank message falls back to a fixed text. For example, a message of "  " fails
   * isNotBlank, so the fallback is shown instead.
   */
  private fun showApiError(activity: Activity, e: ApiException) { val message = e.message?.takeIf { value -> value.isNotBlank() } ?: "请求失败"; Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
  /** Closes the shared loading dialog and hands back the view it was attached to. */
  private fun dismissLoading(): View? { val view = LoadingDialog.anchorView; LoadingDialog.anchorView = null; LoadingDialog.dialog?.dismiss(); LoadingDialog.dialog = null; return view }
}
