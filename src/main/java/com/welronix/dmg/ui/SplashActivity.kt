/*
 * Shows the splash image, then gates the app behind a one-time privacy consent before trying an
 * automatic login. If consent is already stored, the login flow starts at once. Otherwise a
 * full-screen dialog that cannot be cancelled is shown, and its agree and disagree buttons are
 * handed to separate click listeners. The login flow runs as a coroutine on the main thread. It
 * sends the user to the login screen when there is no stored session or the server call throws,
 * and otherwise to profile completion or home. The startedFlow flag makes the flow start at most
 * once, and onDestroy cancels the scope.
 */
package com.welronix.dmg.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.ui.home.HomeActivity
import com.welronix.dmg.ui.login.CompletePersonSexActivity
import com.welronix.dmg.ui.login.LoginActivity
import app.ui.binding.SplashBinding
import app.ui.binding.PrivacyDialogBinding
import app.ad.ActionRunner
import app.dialog.ClickDispatcher
import helpers.DisagreeClickListener
import app.dialog.ImageLoader
import app.coroutines2.LoginFlowRouter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SplashActivity : Activity() {

    companion object {
        private const val TAG = "[DMGSplash]"
        private const val PRIVACY_TAG = "[DMGPrivacy]"
    }

    lateinit var binding: SplashBinding
    /**
     * SupervisorJob keeps one failing child from cancelling the scope, and Dispatchers.Main lets
     * autoLoginFlow start activities directly; onDestroy cancels the scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set by continueAfterPrivacyAgreed so the auto-login coroutine is launched at most once per
     * activity instance, however often that method is called.
     */
    var startedFlow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen plus setDecorFitsSystemWindows(false) lets the splash image draw behind the
        // status and navigation bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImageLoader.loadDmgRes(this, "dmg_load_page_new.png", binding.ivSplash)

        Log.d(TAG, "Splash screen shown")

        val prefs = DmgPrefs(this)
        // Built before the consent check but used only on the dialog path, where it is passed to
        // the agree-button listener.
        val onAgreed = ActionRunner(3, this)
        if (prefs.splashPrivacyAgreed) {
            Log.d(PRIVACY_TAG, "showIfNeeded skip already agreed")
            // The return skips building the dialog entirely once consent is stored.
            continueAfterPrivacyAgreed()
            return
        }

        Log.d(PRIVACY_TAG, "showIfNeeded show splash privacy dialog")
        val dialogBinding = PrivacyDialogBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        // Neither the back key nor an outside tap can dismiss the dialog, and onBackPressed also
        // ignores back until consent is stored.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val dialogWindow: Window? = dialog.window
        if (dialogWindow != null) {
            // A transparent background and MATCH_PARENT size let the dialog layout draw its own
            // card; dim amount 0 keeps the content behind from darkening.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogWindow.setDimAmount(0f)
        }

        dialogBinding.tvTitle.text = getString(R.string.splash_privacy_title, getString(R.string.app_name))

        // Intro text with clickable links to the agreement pages
        val tvIntro: TextView = dialogBinding.tvIntro
        val intro = getString(R.string.splash_privacy_intro)
        val spannable = SpannableString(intro)
        val linkColor = ContextCompat.getColor(this, R.color.dmg_dark_pink)
        // Both calls receive the full intro text, the same spannable and link colour, a marker
        // string, a page address and a title resource, so their work accumulates on one spannable
        // before it is set on tvIntro.
        com.bumptech.glide.c_2.g(
            intro, spannable, linkColor, this, "\u300a\u7528\u6237\u534f\u8bae\u300b",
            "https://app.example/privacy/user_agreement.html", R.string.user_agreement_title
        )
        com.bumptech.glide.c_2.g(
            intro, spannable, linkColor, this, "\u300a\u9690\u79c1\u653f\u7b56\u300b",
            "https://app.example/privacy/privacy.html", R.string.privacy_title
        )
        tvIntro.text = spannable
        // Clickable spans only react to taps when LinkMovementMethod is installed, and the
        // transparent highlight colour hides the tap flash.
        tvIntro.movementMethod = LinkMovementMethod.getInstance()
        tvIntro.highlightColor = Color.TRANSPARENT

        dialogBinding.tvDesc.text = getString(R.string.splash_privacy_desc)
        dialogBinding.tvPoint1.text = getString(R.string.splash_privacy_p1)
        dialogBinding.tvPoint2.text = getString(R.string.splash_privacy_p2)
        dialogBinding.tvPoint3.text = getString(R.string.splash_privacy_p3)

        // The privacy card takes half of the screen height
        val layoutPrivacyCard: View = dialogBinding.layoutPrivacyCard
        // Half the display height in pixels, e.g. a 2340 px tall screen gives a 1170 px card.
        val height = (resources.displayMetrics.heightPixels * 0.5f).toInt()
        val cardParams: ViewGroup.LayoutParams = layoutPrivacyCard.layoutParams
        cardParams.height = height
        layoutPrivacyCard.layoutParams = cardParams
        Log.d(PRIVACY_TAG, "applyHalfScreenDialogHeight height=$height")

        // The agree listener gets the prefs, the dialog, the onAgreed runner and the code 2; the
        // disagree listener gets only the dialog and this activity.
        dialogBinding.btnAgree.setOnClickListener(ClickDispatcher(prefs, this, dialog, onAgreed, 2))
        dialogBinding.btnDisagree.setOnClickListener(DisagreeClickListener(dialog, this))
        dialog.show()
    }

    fun continueAfterPrivacyAgreed() {
        if (startedFlow) return
        startedFlow = true
        scope.launch {
            autoLoginFlow()
        }
    }

    suspend fun autoLoginFlow() {
        val prefs = DmgPrefs(this)

        // Both a logged-in flag and a non-blank token are required; for example, a true flag with
        // an empty token still goes to login.
        if (!prefs.isLoggedIn || prefs.token.isNullOrBlank()) {
            Log.d(TAG, "No session, go login")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        try {
            val user: UserSession = DmgSerInterface.autoLogin()
            // applyLogin runs before route and goToNextScreen, which reads the current user back
            // from SessionManager.
            SessionManager.applyLogin(prefs, user)
            LoginFlowRouter.route(this, prefs)
            Log.d(TAG, "Auto login ok, go home")
            goToNextScreen()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Auto login failed: ${e.message}")
            // Any failure of the steps above clears the stored session, so the next launch starts
            // from the login screen instead of retrying auto-login.
            prefs.clearSession()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    fun goToNextScreen() {
        val user = SessionManager.currentUser
        // A null current user falls through to HomeActivity, and profile completion is chosen only
        // for a non-null user that needsProfileComplete.
        val nextIntent = if (user != null && SessionManager.needsProfileComplete(user)) {
            Log.d(TAG, "Profile incomplete, go complete flow")
            Intent(this, CompletePersonSexActivity::class.java)
        } else {
            Intent(this, HomeActivity::class.java)
        }
        startActivity(nextIntent)
        finish()
    }

    override fun onBackPressed() {
        // Preferences are read on every back press, so back starts working as soon as consent is
        // saved.
        if (!DmgPrefs(this).splashPrivacyAgreed) {
            Log.d(TAG, "Back ignored before privacy agreed")
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Cancelling first stops a pending autoLoginFlow from starting activities after this one
        // is destroyed.
        scope.cancel()
        super.onDestroy()
    }
}
