/*
 * Runs the sign-in screen, where the registration, password and code forms share one layout and
 * the mode field decides which one is shown. The submit button goes through handleSubmit, which
 * picks a suspend helper by mode. Each helper calls DmgSerInterface, stores the phone and password
 * through prefs or SessionManager and returns a message resource, and the caller then shows it and
 * either navigates or switches to the password form. Each network step shows LoadingDialog first
 * and dismisses it in a finally block. The lateinit bindings and prefs are set in onCreate, so
 * every other method relies on onCreate having run.
 */
package com.welronix.dmg.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.ui.home.HomeActivity
import app.ui.binding.LoginBinding
import app.ui.binding.LoginCodeBinding
import app.ui.binding.LoginPwdBinding
import app.ui.binding.LoginRegisterBinding
import java.util.Calendar
import kotlinx.coroutines.launch
import app.login.CodeCountdownTimer
import app.login.LinkSpan
import app.login.LoginMode
import util.ViewUtils
import app.dialog.ImageLoader
import app.dialog.LoadingDialog

class LoginActivity : AppCompatActivity() {

    /**
     * Starts as REGISTER, so a fresh screen shows the registration form; after any change,
     * updateModeUi must run so the visible form and the button texts follow.
     */
    var mode: LoginMode = LoginMode.REGISTER
    /**
     * Overwritten from prefs in onCreate and written back by toggleAgreement; while it is false,
     * handleSubmit stops before any request.
     */
    var loginAgreed = false
    /**
     * Kept so a new code request can cancel the running countdown and onDestroy can stop it.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * All four bindings are assigned in onCreate, and the three form bindings are children of this
     * one, so reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginBinding
    lateinit var pwdBinding: LoginPwdBinding
    lateinit var codeBinding: LoginCodeBinding
    lateinit var registerBinding: LoginRegisterBinding
    lateinit var prefs: DmgPrefs

    /**
     * Every touch reaches ImageLoader.clearFocusOnTouch before normal dispatch, and the result of
     * super is kept.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ImageLoader.clearFocusOnTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays content out under the system bars; the insets listener below adds the needed
        // padding back.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = DmgPrefs(this)
        pwdBinding = binding.formPwd
        codeBinding = binding.formCode
        registerBinding = binding.formRegister

        binding.scrollRoot.setBackgroundColor(Color.TRANSPARENT)
        ImageLoader.loadAssetImage(this, "dmg_global_bg.png", binding.ivBg)
        ImageLoader.loadAssetImage(this, "dmg_denglu_logo.png", binding.ivLogo)
        loadFormIcons(pwdBinding.ivIconPhone, pwdBinding.ivIconPwd, null)
        loadFormIcons(codeBinding.ivIconPhone, null, codeBinding.ivIconCode)
        loadFormIcons(registerBinding.ivIconPhone, registerBinding.ivIconPwd, registerBinding.ivIconCode)
        Log.d("[DMGLogin]", "Login images loaded from assets")

        // Pads the root by the status bar height at the top, and by the navigation bar at the
        // bottom unless the keyboard is shown; for example, a top inset of 24 px with the keyboard
        // open gives padding 24 top and 0 bottom. The insets are returned unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                top = systemBarsInsets.top,
                bottom = if (isKeyboardVisible) 0 else systemBarsInsets.bottom
            )
            WindowInsetsControllerCompat(window, v).isAppearanceLightStatusBars = false
            insets
        }
        // Sets light status-bar icons once at start; the listener sets them again on each insets
        // pass.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // Read before updateAgreementText so the check icon matches the stored choice.
        loginAgreed = prefs.loginAgreed
        updateAgreementText()

        // HOUR_OF_DAY below 12 picks the morning text, so 11:59 counts as morning and 12:00 as
        // afternoon.
        val greeting = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) "上午" else "下午"
        binding.tvTimeGreeting.text = "${greeting}好"

        // The saved account fills the phone field of all three forms; the saved password fills
        // only the password and register forms, because the code form has no password field.
        prefs.account?.let {
            pwdBinding.etPhone.setText(it)
            codeBinding.etPhone.setText(it)
            registerBinding.etPhone.setText(it)
        }
        prefs.password?.let {
            pwdBinding.etPassword.setText(it)
            registerBinding.etPassword.setText(it)
        }
        updateModeUi()

        binding.btnSubmit.setOnClickListener {
            handleSubmit()
        }
        binding.tvSwitchMode.setOnClickListener {
            switchLoginMode()
        }
        binding.btnAgree.setOnClickListener {
            toggleAgreement()
        }
        // Each get-code button sends its own form's phone number, but the countdown disables both
        // buttons.
        codeBinding.btnGetCode.setOnClickListener {
            sendVerificationCode(codeBinding.etPhone)
        }
        registerBinding.btnGetCode.setOnClickListener {
            sendVerificationCode(registerBinding.etPhone)
        }
        Log.d("[DMGLogin]", "Login screen ready, mode=${mode}")
    }

    override fun onDestroy() {
        // Stops the countdown so it does not keep updating views of a destroyed activity.
        countDownTimer?.cancel()
        // Close a still visible loading dialog and release its content view
        val loadingView = LoadingDialog.lastFocusView
        LoadingDialog.lastFocusView = null
        LoadingDialog.loadingDialog?.dismiss()
        LoadingDialog.loadingDialog = null
        if (loadingView != null) {
            ViewUtils.release(loadingView)
        }
        super.onDestroy()
    }

    /**
     * The phone icon is always loaded; a null argument skips an icon that the form lacks, as the
     * code form does for the password.
     */
    private fun loadFormIcons(phoneIcon: ImageView, pwdIcon: ImageView?, codeIcon: ImageView?) {
        ImageLoader.loadAssetImage(this, "dmg_denglu_name_ico.png", phoneIcon)
        if (pwdIcon != null) {
            ImageLoader.loadAssetImage(this, "dmg_denglu_password_ico.png", pwdIcon)
        }
        if (codeIcon != null) {
            ImageLoader.loadAssetImage(this, "dmg_denglu_code_ico.png", codeIcon)
        }
    }

    /**
     * Truncates toward zero; at density 2.75, 272 dp gives 748 px.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    private fun handleSubmit() {
        if (!loginAgreed) {
            Toast.makeText(this, R.string.login_toast_need_agree, Toast.LENGTH_SHORT).show()
            return
        }
        // Shown before the coroutine starts; the finally block dismisses it on success and on
        // failure alike.
        LoadingDialog.show(
            this,
            getString(R.string.dialog_loading_default),
            true
        )
        lifecycleScope.launch {
            try {
                // Any exception from a helper skips navigation and the form switch, and is shown
                // as a toast, empty when the exception has no message.
                when (mode) {
                    LoginMode.REGISTER -> {
                        // The toast appears first; afterRegister then moves the screen to the
                        // prefilled password form.
                        val (message, afterRegister) = registerAccount()
                        Toast.makeText(this@LoginActivity, message, Toast.LENGTH_SHORT).show()
                        afterRegister()
                    }
                    LoginMode.PWD -> {
                        Toast.makeText(this@LoginActivity, loginByPassword(), Toast.LENGTH_SHORT).show()
                        navigateAfterLogin()
                    }
                    LoginMode.CODE -> {
                        Toast.makeText(this@LoginActivity, loginByCode(), Toast.LENGTH_SHORT).show()
                        navigateAfterLogin()
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(this@LoginActivity, e.message.orEmpty(), Toast.LENGTH_SHORT).show()
            } finally {
                LoadingDialog.dismiss()
            }
        }
    }

    fun sendVerificationCode(phoneInput: EditText) {
        // The number is trimmed; an empty field only shows a toast and sends nothing.
        val phone = phoneInput.text?.toString()?.trim().orEmpty()
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        LoadingDialog.show(
            this,
            getString(R.string.login_toast_sending_code),
            false
        )
        lifecycleScope.launch {
            try {
                DmgSerInterface.sendPhoneCode(phone)
                // The 60 s countdown runs on both get-code buttons until it ends.
                val buttons = listOf<TextView>(codeBinding.btnGetCode, registerBinding.btnGetCode)
                // Reached only when sendPhoneCode returned without throwing, so a failed request
                // leaves both buttons enabled.
                buttons.forEach { it.isEnabled = false }
                // Cancels an earlier countdown before replacing it, so two timers never drive the
                // same buttons.
                countDownTimer?.cancel()
                countDownTimer = CodeCountdownTimer(buttons, this@LoginActivity).start()
            } catch (e: Exception) {
                Toast.makeText(this@LoginActivity, e.message.orEmpty(), Toast.LENGTH_SHORT).show()
            } finally {
                LoadingDialog.dismiss()
            }
        }
    }

    /**
     * Only the link part is underlined, from cnPart.length to the end; with an empty cnPart the
     * whole text is underlined, and with an empty link no span is added.
     */
    private fun setSwitchModeText(cnPart: String, link: String) {
        val full = cnPart + link
        val spannable = SpannableString(full)
        if (link.isNotEmpty()) {
            spannable.setSpan(
                UnderlineSpan(),
                cnPart.length,
                full.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvSwitchMode.text = spannable
    }

    fun updateAgreementText() {
        val checkIcon = if (loginAgreed) {
            "dmg_denglu_xieyi_pre.png"
        } else {
            "dmg_denglu_xieyi_nor.png"
        }
        ImageLoader.loadAssetImage(this, checkIcon, binding.btnAgree)

        // Each bracketed title found in the localized string becomes a LinkSpan; when indexOf
        // returns -1 the span is skipped, so a translation without the marks shows plain text.
        val text = getString(R.string.login_agree)
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(this, R.color.dmg_dark_pink)
        val privacyMark = "《隐私协议》"
        val userMark = "《用户协议》"
        val start1 = text.indexOf(privacyMark)
        if (start1 >= 0) {
            spannable.setSpan(
                LinkSpan(this, "https://app.example/privacy/privacy.html", R.string.privacy_title, color),
                start1,
                start1 + privacyMark.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val start2 = text.indexOf(userMark)
        if (start2 >= 0) {
            spannable.setSpan(
                LinkSpan(this, "https://app.example/privacy/user_agreement.html", R.string.user_agreement_title, color),
                start2,
                start2 + userMark.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvAgreement.text = spannable
        // LinkMovementMethod routes taps to clickable spans, and the transparent highlight hides
        // the tint shown on a tap.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
    }

    /**
     * Exactly one form is visible. Registration gets a minimum height of 272 dp for its three
     * fields, and the two-field forms get 188 dp.
     */
    fun updateModeUi() {
        binding.formRegister.root.isVisible = mode == LoginMode.REGISTER
        binding.formPwd.root.isVisible = mode == LoginMode.PWD
        binding.formCode.root.isVisible = mode == LoginMode.CODE
        when (mode) {
            LoginMode.REGISTER -> {
                binding.btnSubmit.text = getString(R.string.login_register)
                setSwitchModeText("已有账号？", "立即登陆")
                binding.formContainer.minimumHeight = dpToPx(272)
            }
            LoginMode.PWD -> {
                binding.btnSubmit.text = getString(R.string.login_pwd)
                setSwitchModeText("", "验证码登陆")
                binding.formContainer.minimumHeight = dpToPx(188)
            }
            LoginMode.CODE -> {
                binding.btnSubmit.text = getString(R.string.login_code)
                setSwitchModeText("", "账号注册")
                binding.formContainer.minimumHeight = dpToPx(188)
            }
        }
    }

    /**
     * Only the account is cached and applyLogin gets a null password, so code login never stores
     * one; a failing codeLogin throws before anything is stored.
     */
    private suspend fun loginByCode(): Int {
        val phone = codeBinding.etPhone.text?.toString()?.trim().orEmpty()
        val code = codeBinding.etCode.text?.toString()?.trim().orEmpty()
        val session = DmgSerInterface.codeLogin(phone, code)
        prefs.cacheAccountOnly(phone)
        SessionManager.applyLogin(prefs, session, phone, null)
        return R.string.login_success
    }

    /**
     * The password is handed to SessionManager.applyLogin; unlike the other helpers, this one
     * writes nothing to prefs itself.
     */
    private suspend fun loginByPassword(): Int {
        val phone = pwdBinding.etPhone.text?.toString()?.trim().orEmpty()
        val password = pwdBinding.etPassword.text?.toString()?.trim().orEmpty()
        val session = DmgSerInterface.pwdLogin(phone, password)
        SessionManager.applyLogin(prefs, session, phone, password)
        return R.string.login_success
    }

    /**
     * Returns the message with a deferred action so the caller can show the toast before the form
     * changes; if register throws, nothing is cached.
     */
    private suspend fun registerAccount(): Pair<Int, () -> Unit> {
        val phone = registerBinding.etPhone.text?.toString()?.trim().orEmpty()
        val password = registerBinding.etPassword.text?.toString()?.trim().orEmpty()
        val code = registerBinding.etCode.text?.toString()?.trim().orEmpty()
        DmgSerInterface.register(phone, password, code)
        Log.d("[DMGLogin]", "register ok")
        prefs.cacheAccountAndPassword(phone, password)
        // After registering, continue with the password form prefilled
        val afterRegister = {
            pwdBinding.etPhone.setText(phone)
            pwdBinding.etPassword.setText(password)
            mode = LoginMode.PWD
            updateModeUi()
        }
        return Pair(R.string.register_success, afterRegister)
    }

    fun navigateAfterLogin() {
        val user = SessionManager.currentUser
        // An incomplete profile opens the profile screen without finish, so Back returns here; a
        // null user or a complete profile goes home and closes this screen.
        if (user != null && SessionManager.needsProfileComplete(user)) {
            startActivity(Intent(this, CompletePersonSexActivity::class.java))
            return
        }
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private fun toggleAgreement() {
        // Flips the flag, saves it so it survives restarts, then redraws the icon and the text.
        loginAgreed = !loginAgreed
        prefs.loginAgreed = loginAgreed
        updateAgreementText()
    }

    private fun switchLoginMode() {
        // The mode cycles CODE to REGISTER to PWD and back to CODE.
        mode = when (mode) {
            LoginMode.CODE -> LoginMode.REGISTER
            LoginMode.REGISTER -> LoginMode.PWD
            LoginMode.PWD -> LoginMode.CODE
        }
        updateModeUi()
    }

    /** The submit and get-code steps under the names DmgCoroutineTask and the login continuations call. */
    companion object {
        @JvmStatic suspend fun registerAccount(activity: LoginActivity) = activity.registerAccount()
        @JvmStatic suspend fun loginWithPassword(activity: LoginActivity) = activity.loginByPassword()
        @JvmStatic suspend fun loginWithCode(activity: LoginActivity) = activity.loginByCode()
        /**
         * The register form's phone is used in REGISTER mode, and the code form's phone in both
         * PWD and CODE modes.
         */
        @JvmStatic suspend fun sendCode(activity: LoginActivity) = DmgSerInterface.sendPhoneCode(
            (if (activity.mode == LoginMode.REGISTER) activity.registerBinding.etPhone else activity.codeBinding.etPhone)
                .text?.toString()?.trim().orEmpty())
    }
}
