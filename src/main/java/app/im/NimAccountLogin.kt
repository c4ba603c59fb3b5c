/*
 * Connects the app's own session and server settings to the NIM IM SDK. onServerConfigReady
 * initialises IMKitClient with the configured app key and registers the login listeners. If a user
 * id and token exist, it then launches registerAndLogin on the main-thread scope. registerAndLogin
 * asks the app server to register the NIM account, and only on an accepted code calls loginSdk,
 * which starts the SDK login and reports the outcome only through logs. The object-level flags are
 * shared state that make later calls skip init and listener registration. logLoginSnapshot and
 * updateSelfProfile can be called on their own once the SDK is initialised.
 */
package app.im

import android.content.Context
import android.util.Log
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.network.ApiJson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService
import com.netease.nimlib.sdk.v2.user.params.V2NIMUserUpdateParams
import com.netease.yunxin.kit.chatkit.repo.ContactRepo
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * - 登录成功后拉起 IMKitClient 并登录。
 */
object NimAccountLogin {

    /**
     * Held as single instances so that registerLoginProfileListener always adds these same two
     * objects to IMKitClient.
     */
    private val loginListener = LoginEventListener()
    private val loginDetailListener = LoginDetailLogger()

    /**
     * With SupervisorJob, a failing login coroutine does not cancel the scope for later launches.
     * Main.immediate runs the coroutine body at once when the caller is already on the main
     * thread, instead of posting it.
     */
    private val loginScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The register-and-login coroutine last launched by onServerConfigReady. */
    @Volatile
    private var loginJob: Job? = null

    /**
     * Set only after IMKitClient.init returns normally; later onServerConfigReady calls skip the
     * init block and go straight to the session and token checks.
     */
    @Volatile
    private var sdkInitialized: Boolean = false

    val isSdkInitialized: Boolean get() = sdkInitialized

    @Volatile
    var appContext: Context? = null
        private set

    /**
     * Set before the listeners are added, so any later registerLoginProfileListener call returns
     * without adding them a second time.
     */
    @Volatile
    private var listenersRegistered: Boolean = false

    /**
     * The app key is checked first because init needs it. The SDK is initialised before any
     * session check, so a launch without a signed-in user still gets an initialised SDK. Login is
     * launched only when both user id and token are non-empty, and this method returns before it
     * finishes.
     */
    fun onServerConfigReady(context: Context) {
        val account = DmgServerConfigManager.settings.nimAppKey.trim()
        val token = DmgServerConfigManager.settings.nimToken.trim()
        if (account.isEmpty()) {
            Log.w("[DMGNimIM]", "onServerConfigReady skipped: nimAppKey empty")
            return
        }
        val ctx = context.applicationContext
        if (!sdkInitialized) {
            val options = SDKOptions()
            options.appKey = account
            options.enableV2CloudConversation = false
            options.asyncInitSDK = true
            options.checkManifestConfig = false
            appContext = ctx.applicationContext
            IMKitClient.init(ctx, options, Locale.getDefault())
            // The flag is set after init, so an exception thrown by IMKitClient.init leaves it
            // false and the next call tries init again.
            sdkInitialized = true
            com.bumptech.glide.c_2.d()
            registerLoginProfileListener()
            Log.d("[DMGNimIM]", "IMKitClient init ok enableV2CloudConversation=false")
        }

        // A null or blank user id becomes an empty string and is treated as no session.
        val uid = SessionManager.resolveUserId()?.trim() ?: ""
        if (uid.isEmpty()) {
            Log.d("[DMGNimIM]", "onServerConfigReady: no session, init only")
            return
        }
        if (token.isEmpty()) {
            Log.w("[DMGNimIM]", "onServerConfigReady skipped login: nimToken empty account=$uid")
            return
        }
        Log.i("[DMGKickTrace]", "onServerConfigReady trigger login account=$uid")
        // Nickname and avatar are read here, before the coroutine starts, and null values are sent
        // to registration as empty strings.
        val session = SessionManager.currentUser
        loginJob = loginScope.launch {
            registerAndLogin(uid, token, session?.userNickName.orEmpty(), session?.userAvatar.orEmpty())
        }
    }

    /** 先 registerNimAccount（已注册 102405 不视为失败），再 IM login。 */
    suspend fun registerAndLogin(
        uid: String,
        token: String,
        nickName: String,
        avatar: String,
    ) {
        // 已登录同账号时跳过 register+login
        if (IMKitClient.hasLogin() && IMKitClient.account() == uid) {
            Log.d("[DMGNimIM]", "loginWithRegister skipped already ready account=$uid")
            Log.i("[DMGKickTrace]", "loginWithRegister skipped already ready account=$uid")
            logLoginSnapshot("loginWithRegisterSkipped")
            return
        }
        // The register call can suspend. Any exception from it, from parsing, or from starting
        // loginSdk is caught and logged, so callers never see a failure and no login follows.
        try {
            val regElem = DmgSerInterface.registerNimAccount(uid, avatar, nickName)
            val regMap = ApiJson.parseMap(regElem)
            // Example: a response whose code reads as "200" gives 200. An unparseable map, or a
            // code that does not convert to an Int, gives -1.
            val regCode = regMap?.let { ApiJson.readAnyAsString(it["code"]) }?.toIntOrNull() ?: -1
            Log.i("[DMGNimChat]", "registerNimAccount code=$regCode account=$uid tokenLen=${token.length}")
            // 200 and 102405 both lead to login; any other value, including -1, ends here without
            // login.
            val proceed = regCode == 200 ||
                regCode == 102405
            if (!proceed) {
                Log.w("[DMGNimIM]", "skip login register code=$regCode")
                Log.w("[DMGKickTrace]", "skip login register code=$regCode account=$uid")
                return
            }
            Log.d("[DMGNimIM]", "nim account ok (200 or 102405), login SDK account=$uid")
            Log.i("[DMGKickTrace]", "nim register ok, login account=$uid forceMode=default(false)")
            loginSdk(uid, token)
        } catch (e: Exception) {
            Log.w("[DMGNimIM]", "register failed no SDK login msg=${e.message}")
            Log.w("[DMGKickTrace]", "register/login failed msg=${e.message} account=$uid")
        }
    }

    /**
     * The same-account check is repeated because registerAndLogin suspended during the register
     * call and login state may have changed meanwhile. The callback only logs, so callers cannot
     * tell success from failure.
     */
    /**
     * Awaited by the chat entry: makes sure the SDK is initialised and, with a session and token,
     * registers and logs in the current user before returning (a no-op when already logged in).
     */
    suspend fun ensureLogin(context: Context) {
        if (!sdkInitialized) onServerConfigReady(context)
        val pending = loginJob
        if (pending != null && pending.isActive) {
            pending.join()
            return
        }
        val uid = SessionManager.resolveUserId()?.trim() ?: ""
        val token = DmgServerConfigManager.settings.nimToken.trim()
        if (!sdkInitialized || uid.isEmpty() || token.isEmpty()) return
        val session = SessionManager.currentUser
        registerAndLogin(uid, token, session?.userNickName.orEmpty(), session?.userAvatar.orEmpty())
    }

    /** Logs the login state seen by a screen that has just run ensureLogin. */
    suspend fun syncLoginState(context: Context) {
        logLoginSnapshot("syncLoginState " + context.javaClass.simpleName)
    }

    private fun loginSdk(uid: String, token: String) {
        // 已登录同账号时不重复 login
        if (IMKitClient.hasLogin() && IMKitClient.account() == uid) {
            Log.d("[DMGNimIM]", "login skipped already logged in account=$uid")
            Log.i("[DMGKickTrace]", "login skipped already logged in account=$uid")
            logLoginSnapshot("loginSkipped")
            return
        }
        Log.i("[DMGKickTrace]", "login begin account=$uid")
        IMKitClient.login(uid, token, null, object : FetchCallback<Void> {
            override fun onSuccess(data: Void?) {
                Log.i("[DMGKickTrace]", "login success account=$uid")
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                Log.w("[DMGKickTrace]", "login failed code=$errorCode msg=$errorMsg account=$uid")
            }
        })
    }

    private fun registerLoginProfileListener() {
        if (listenersRegistered) {
            Log.w("[DMGKickTrace]", "registerLoginProfileListener skipped duplicate")
            return
        }
        listenersRegistered = true
        IMKitClient.addLoginListener(loginListener)
        IMKitClient.addLoginDetailListener(loginDetailListener)
        Log.d("[DMGNimIM]", "registerLoginProfileListener ok")
        Log.i("[DMGKickTrace]", "registerLoginProfileListener ok listeners=onLoginStatus,onKickedOffline,onLoginClientChanged,onConnectStatus,onDisconnected,onConnectFailed")
    }

    /**
     * Writes one log line describing the V2 login service state. When the service cannot be
     * obtained, it falls back to IMKitClient.hasLogin and account. Null statuses print as "null",
     * and a null client list counts as 0.
     */
    fun logLoginSnapshot(phase: String) {
        val svc = loginServiceOrNull()
        if (svc == null) {
            Log.i(
                "[DMGKickTrace]",
                "snapshot phase=$phase service=null hasLogin=${IMKitClient.hasLogin()} account=${IMKitClient.account()}",
            )
            return
        }
        val loginUser = svc.loginUser ?: ""
        val loginStatus = svc.loginStatus?.name ?: "null"
        val connectStatus = svc.connectStatus?.name ?: "null"
        val clients = svc.loginClients ?: emptyList()
        val currentClient = svc.currentLoginClient
        // A present client is formatted inside square brackets through
        // LoginClientFormatter.instance, and an absent one prints as "null".
        val currentStr = if (currentClient == null) "null" else {
            val clientList = listOf(currentClient)
            if (clientList.isEmpty()) "[]" else
                clientList.joinToString(prefix = "[", postfix = "]", transform = LoginClientFormatter)
        }
        val kicked = svc.kickedOfflineDetail
        val kickedStr = if (kicked == null) "null" else
            "reason=${kicked.reason?.name} desc=${kicked.reasonDesc}"
        Log.i(
            "[DMGKickTrace]",
            "snapshot phase=$phase loginUser=$loginUser loginStatus=$loginStatus connectStatus=$connectStatus otherClients=${clients.size} currentClient=$currentStr kickedDetail=$kickedStr",
        )
    }

    /**
     * Any exception from getService is logged and turned into null, so logLoginSnapshot can still
     * write its fallback line.
     */
    fun loginServiceOrNull(): V2NIMLoginService? {
        return try {
            NIMClient.getService(V2NIMLoginService::class.java)
        } catch (e: Exception) {
            Log.w("[DMGKickTrace]", "loginServiceOrNull failed msg=${e.message}")
            null
        }
    }

    /**
     * Pushes the session's name, avatar and sign to the IM profile through ContactRepo, sending
     * null fields as empty strings. Without a session nothing is sent, and the result is only
     * logged.
     */
    fun updateSelfProfile() {
        val session = SessionManager.currentUser
        if (session == null) {
            Log.w("[DMGNimIM]", "updateImUserInfo skipped: no session")
            return
        }
        val updateParams = V2NIMUserUpdateParams.V2NIMUserUpdateParamsBuilder.builder()
            .withName(session.userNickName ?: "")
            .withAvatar(session.userAvatar ?: "")
            .withSign(session.userSign ?: "")
            .build()
        ContactRepo.updateSelfUserProfile(
            updateParams,
            object : FetchCallback<Void> {
                override fun onSuccess(data: Void?) {
                    Log.d("[DMGNimIM]", "updateImUserInfo ok")
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    Log.w("[DMGNimIM]", "updateImUserInfo failed code=$errorCode msg=$errorMsg")
                }
            },
        )
    }

}
