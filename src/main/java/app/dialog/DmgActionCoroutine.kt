/*
 * Runs several suspend UI actions for the chat app: blacklisting and reporting a user, registering
 * an IM account from a session, gating chat entry behind a blacklist check, IM login and an ad
 * dialog, loading the person-center session, and publishing a whisper with photos. The actions
 * share one loading-dialog lifecycle through LoadingDialog's static fields. Callers show the
 * dialog, and dismissLoading clears it and returns the view that had focus, so the caller can
 * remove or refocus that view. An ApiException becomes a toast with the server's message, while
 * any other exception goes to ErrorReporter.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.ad.AdSdkInit
import app.common.AppUtils
import app.im.NimAccountLogin
import app.coroutines2.LoginFlowRouter
import app.luck.LuckPhotoHelper
import app.util.ViewUtils
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.ui.message.DmgChatActivity
import com.welronix.dmg.ui.person.PersonCenterActivity
import com.welronix.dmg.ui.whispers.WhispersActivity
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch

class DmgActionCoroutine {

    /**
     * Fallback toast text, used whenever an ApiException carries a null or blank message.
     */
    private val defaultError = "请求失败"

    /**
     * Both static LoadingDialog fields are cleared before returning, so a second call returns null
     * and dismisses nothing. The returned view is whatever had focus when the dialog was shown.
     */
    private fun dismissLoading(): View? {
        val focus = LoadingDialog.lastFocusView
        LoadingDialog.lastFocusView = null
        LoadingDialog.loadingDialog?.dismiss()
        LoadingDialog.loadingDialog = null
        return focus
    }

    /**
     * onDone runs only after createBlackList returns without throwing, so any failure skips the
     * caller's follow-up. Unlike reportUser, no loading dialog is shown here.
     */
    suspend fun addBlacklist(context: Context, userId: String, onDone: () -> Unit) {
        try {
            DmgSerInterface.createBlackList(userId)
            Toast.makeText(context, R.string.luck_black_success, Toast.LENGTH_SHORT).show()
            onDone()
        } catch (error: ApiException) {
            Log.e("[DMGBlack]", "createBlackList apiError userId=$userId code=${error.resultCode}", error)
            Toast.makeText(context, error.message?.takeIf { it.isNotBlank() } ?: defaultError, Toast.LENGTH_SHORT).show()
        } catch (error: Exception) {
            Log.e("[DMGBlack]", "createBlackList error userId=$userId", error)
            ErrorReporter.report(context, error)
        }
    }

    /**
     * The loading dialog is shown non-cancellable before the request. It is dismissed in finally
     * after success, after an ApiException and after any other exception. The saved focus view is
     * removed rather than refocused.
     */
    suspend fun reportUser(context: Context, userId: String, content: String) {
        LoadingDialog.show(context, context.getString(R.string.luck_report_submitting), false)
        try {
            DmgSerInterface.informOnUser(userId, content)
            Toast.makeText(context, R.string.luck_report_success, Toast.LENGTH_SHORT).show()
        } catch (error: ApiException) {
            Log.e("[DMGBlack]", "informOnUser apiError userId=$userId code=${error.resultCode}", error)
            Toast.makeText(context, error.message?.takeIf { it.isNotBlank() } ?: defaultError, Toast.LENGTH_SHORT).show()
        } catch (error: Exception) {
            Log.e("[DMGBlack]", "informOnUser error userId=$userId", error)
            ErrorReporter.report(context, error)
        } finally {
            dismissLoading()?.let { ViewUtils.removeView(it) }
        }
    }

    /**
     * Missing session fields become empty strings, so a null session still registers with the
     * userId and userName plus a blank avatar and nickname.
     */
    private suspend fun registerFromSession(userId: String, userName: String, session: UserSession?) {
        NimAccountLogin.registerAndLogin(
            userId,
            userName,
            session?.userAvatar ?: "",
            session?.userNickName ?: "",
        )
    }

    /**
     * The channel flow's producer runs inside a child coroutineScope, so this call suspends until
     * every value is re-emitted and the producer finishes. A failure in the producer cancels the
     * scope and propagates here.
     */
    @OptIn(InternalCoroutinesApi::class)
    private suspend fun FlowCollector<Any>.collectChannel(flow: ChannelFlow<Any>) {
        coroutineScope {
            emitAll(flow.produceImpl(this))
        }
    }

    /**
     * The order is fixed: blacklist check, then IM login, chat view and ad SDK init, then the
     * free-chat ad gate. A blacklisted peer finishes the activity before any login or view setup
     * runs.
     */
    suspend fun checkBlacklistThenInit(activity: DmgChatActivity) {
        LoadingDialog.show(activity, activity.getString(R.string.chat_checking_blacklist), false)
        // Any exception from the lookup counts as not blacklisted, so a failed check lets the chat
        // open.
        val inBlacklist = runCatching { DmgChatActivity.isUserBlacklisted(activity, activity.peerUserId) }.getOrDefault(false)
        dismissLoading()?.let { ViewUtils.removeView(it) }
        if (inBlacklist) {
            Toast.makeText(activity, R.string.chat_blacklist_blocked, Toast.LENGTH_LONG).show()
            activity.finish()
            return
        }

        val tag = "[DMGNimChat]"
        val adTag = "[DMGAd]"
        Log.d(
            tag,
            "runChatAuthThenInit peer=${activity.peerUserId} AD_ENABLED=${true} " +
                "freeChatSent=${activity.prefs.freeChatMessageCount} " +
                "lastAdSec=${activity.prefs.lastAdTimestampSec}",
        )
        val settings = DmgServerConfigManager.settings
        val appKeyLen = settings.nimAppKey.trim().length
        val tokenLen = settings.nimToken.trim().length
        val uid = runCatching { IMKitClient.account() }.getOrDefault("")
        val imReady = runCatching { IMKitClient.hasLogin() }.getOrDefault(false)
        Log.d(
            tag,
            "imState hasLogin=$imReady account=$uid sdkInit=${NimAccountLogin.isSdkInitialized} " +
                "appKeyLen=$appKeyLen tokenLen=$tokenLen",
        )
        // Only a non-empty token shorter than 16 characters is flagged; an empty token (length 0)
        // passes without a warning.
        if (tokenLen in 1..15) {
            Log.w(tag, "imState WARN tokenLen too short for NIM tokenLen=$tokenLen")
        }

        val appContext = activity.applicationContext
        val loggedIn = runCatching { IMKitClient.hasLogin() }.getOrDefault(false)
        val appKey = DmgServerConfigManager.settings.nimAppKey.trim()
        val token = DmgServerConfigManager.settings.nimToken.trim()
        val account = SessionManager.resolveUserId()?.trim() ?: ""
        val loginState = "ensureLogin hasLogin=$loggedIn appKeyLen=${appKey.length} " +
            "tokenLen=${token.length} account=$account"
        Log.i("[DMGNimIM]", loginState)
        Log.i(tag, loginState)
        // ensureLogin is awaited here. syncLoginState runs in a separate lifecycle-bound
        // coroutine, so initChatView does not wait for it, and it is cancelled if the activity is
        // destroyed.
        NimAccountLogin.ensureLogin(appContext)
        activity.lifecycleScope.launch { NimAccountLogin.syncLoginState(activity) }
        activity.initChatView()
        AdSdkInit.initIfNeeded(activity.applicationContext)
        Log.d(
            adTag,
            "runChatAuthThenInit after initIfNeeded sdkReady=${AdSdkInit.isSdkReady()} " +
                "compileEnabled=${true}",
        )

        val prefs = activity.prefs
        val onAuthDone: () -> Unit = { activity.onChatAuthPassed() }
        Log.d(
            adTag,
            "maybeShowChatAdDialog onEnter facade compileEnabled=${true} " +
                "sdkReady=${AdSdkInit.isSdkReady()} " +
                "freeChatSent=${prefs.freeChatMessageCount} lastAdSec=${prefs.lastAdTimestampSec}",
        )
        Log.d(adTag, "maybeShowChatAdDialog adOn delegate AuthCheckManager")
        AppUtils.logConfigSnapshot("chatAdDialogEnter")

        val serverConfig = DmgServerConfigManager.settings
        val sentCount = prefs.freeChatMessageCount
        val freeLimit = serverConfig.freeChatNumbers
        val intervalMinutes = serverConfig.chatAdTimesNew
        val nowSec = System.currentTimeMillis() / 1000
        val lastAdSec = prefs.lastAdTimestampSec
        val elapsedSec = nowSec - lastAdSec
        val sdkReady = AdSdkInit.isSdkReady()
        val initState = AdSdkInit.describe()
        val vipModeBlocked = AppUtils.isAppModeActive()
        val staticModeBlocked = AppUtils.isStaticMode()
        val shouldShowAds = AppUtils.shouldShowAds()
        val rewardBlock = AppUtils.getAdBlockReason()
        Log.d(
            adTag,
            "chatAdDialog onEnter check sentCount=$sentCount freeLimit=$freeLimit " +
                "intervalMin=$intervalMinutes elapsedSec=$elapsedSec lastAdSec=$lastAdSec " +
                "sdkReady=$sdkReady initState=$initState " +
                "vipModeBlocked=$vipModeBlocked " +
                "staticModeBlocked=$staticModeBlocked " +
                "shouldShowAds=$shouldShowAds " +
                "rewardBlock=$rewardBlock",
        )
        // The first matching rule wins. Example: with freeLimit 5 and sentCount 3, the free-count
        // rule skips. With sentCount 6, intervalMinutes 10 and elapsedSec 300, the interval rule
        // skips because 300 < 600. An intervalMinutes of 0 or less disables the interval rule.
        // When both rules pass, SDK readiness decides.
        val skipReason = when {
            sentCount < freeLimit ->
                "withinFreeChatNumbers(sent=$sentCount need>=$freeLimit)"
            intervalMinutes > 0 && elapsedSec < intervalMinutes * 60L ->
                "withinChatAdInterval(elapsed=${elapsedSec}s need>=${intervalMinutes * 60L}s " +
                    "intervalMin=$intervalMinutes)"
            !sdkReady ->
                "sdkNotReady(${AdSdkInit.describe()})"
            else -> null
        }
        if (skipReason != null) {
            Log.w(adTag, "chatAdDialog skip reason=$skipReason")
            // Every skip path grants chat authorisation directly.
            onAuthDone()
            return
        }
        Log.d(adTag, "chatAdDialog proceed showFreeChatLimitDialog tipLen=${serverConfig.chatAdTipNew.length}")
        val rawMessage = serverConfig.chatAdTipNew
        // A blank or whitespace-only server tip falls back to the bundled string resource.
        val message = rawMessage.trim().ifBlank { activity.getString(R.string.csj_chat_auth_message) }
        Log.d(
            adTag,
            "chatAdDialog showUI messageLen=${message.length} " +
                "usingDefault=${rawMessage.isBlank()}",
        )
        // freeChatDialog is declared before the buttons so the support lambda can dismiss it. It
        // is assigned only after TipDialog.show returns, and the lambda reads it at click time.
        var freeChatDialog: Dialog? = null
        // This enabled callback has an empty handler, so back presses do nothing while the dialog
        // is up. Every exit path removes it so back navigation works again.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        activity.onBackPressedDispatcher.addCallback(activity, backCallback)
        // Skip removes the back blocker and grants chat authorisation directly, without a reward
        // ad.
        val skipButton = DialogButton(activity.getString(R.string.csj_free_chat_skip)) {
            backCallback.remove()
            onAuthDone()
        }
        // Support dismisses the dialog and passes onAuthDone to the reward ad flow, so
        // authorisation depends on that flow calling it.
        val supportButton = DialogButton(activity.getString(R.string.csj_free_chat_support)) {
            freeChatDialog?.dismiss()
            backCallback.remove()
            AdSdkInit.showChatRewardAd(activity, prefs, onAuthDone)
        }
        freeChatDialog = TipDialog.show(
            activity,
            message,
            skipButton,
            supportButton,
            null,
            { backCallback.remove() },
            null,
        )
        Log.d(adTag, "chatAdDialog showUI done dialogNull=false")
    }

    /**
     * Any failure in LoginFlowRouter.load is swallowed, so loadUserInfo always runs afterwards.
     */
    suspend fun loadPersonSession(activity: PersonCenterActivity, prefs: DmgPrefs) {
        runCatching {
            LoginFlowRouter.load(activity, prefs)
        }
        activity.loadUserInfo()
    }

    suspend fun publishWhisper(activity: WhispersActivity, content: String) {
        try {
            LoadingDialog.show(activity, activity.getString(R.string.whisper_submitting), false)
            // With no selected photos the album build is skipped and an empty list is published.
            val photos = if (activity.photoAdapter.items.isEmpty()) {
                emptyList()
            } else {
                LuckPhotoHelper.buildAlbum(activity, activity.photoAdapter.items)
            }
            DmgSerInterface.publishDraveNo(content, photos)
            // On success and on both failure paths, the loading dialog is dismissed and the
            // keyboard reopens on the saved focus view. The reopening is posted so it runs after
            // the current UI work.
            dismissLoading()?.let { focus ->
                focus.post { ViewUtils.showKeyboard(focus) }
            }
            // The only action supplied is the lambda that finishes the activity; the confirm
            // button itself carries none.
            TipDialog.show(
                activity,
                activity.getString(R.string.publish_submitted_audit_message),
                null,
                DialogButton(activity.getString(R.string.confirm), null),
                null,
                { activity.finish() },
                null,
            )
            Log.i("[DMGWhisper]", "publishDraveNo success photos=${photos.size}")
        } catch (error: ApiException) {
            dismissLoading()?.let { focus ->
                focus.post { ViewUtils.showKeyboard(focus) }
            }
            Toast.makeText(activity, error.message?.takeIf { it.isNotBlank() } ?: defaultError, Toast.LENGTH_SHORT).show()
        } catch (error: Exception) {
            dismissLoading()?.let { focus ->
                focus.post { ViewUtils.showKeyboard(focus) }
            }
            ErrorReporter.report(activity, error)
            Log.e("[DMGWhisper]", "publishDraveNo failed", error)
        } finally {
            // finally resets isSubmitting and re-enables the submit button on every path, so the
            // user can retry after a failure.
            activity.isSubmitting = false
            activity.binding.btnSubmit.isEnabled = true
        }
    }
}
