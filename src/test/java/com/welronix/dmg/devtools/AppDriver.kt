package com.welronix.dmg.devtools

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.ui.login.LoginActivity
import dmgstub.server.DmgStubServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.random.Random

/**
 * Runs the app under Robolectric as a device would for the console and the tests: starts the
 * activities the app starts, hands results back, drops finished ones, lets time pass on the main
 * looper, and finds views by their id names.
 */
class AppDriver {
    private val stack = ArrayList<ActivityController<out Activity>>()
    val current: Activity? get() = stack.lastOrNull()?.get()

    companion object {
        /** One server replacement per process; the app reaches it through dmg.server.base. */
        val server: DmgStubServer by lazy {
            DmgStubServer.start(0).also { System.setProperty("dmg.server.base", it.baseUrl()) }
        }
    }

    /** Starts the launcher activity that the manifest names. */
    fun launch(): Activity {
        server
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Launches the app and logs in with the password form, as a user would (consent given on the way). */
    fun login(mobile: String, password: String = "123456") {
        launch()
        if (current?.javaClass?.simpleName == "SplashActivity") tap("btnAgree")
        tap("tvSwitchMode")
        type("etPhone", mobile)
        type("etPassword", password)
        if (!(current as LoginActivity).loginAgreed) tap("btnAgree")
        tap("btnSubmit")
    }

    /** Logs [mobile] in with the calls LoginActivity makes, no screens (a new account when null, so tests change no seeded account). */
    fun loginByApi(mobile: String? = null, password: String = "123456"): String {
        server
        val account = mobile ?: ("1396" + Random.nextInt(1_000_000, 9_999_999))
        runBlocking {
            if (mobile == null) {
                DmgSerInterface.sendPhoneCode(account)
                DmgSerInterface.register(account, password, server.lastCode(account))
            }
            SessionManager.applyLogin(DmgPrefs(RuntimeEnvironment.getApplication()), DmgSerInterface.pwdLogin(account, password), account, password)
        }
        return account
    }

    fun start(intent: Intent): Activity {
        // Frames come with the clock, as on a device: a frame callback that posts the next one
        // (the scoop sphere's turn) would otherwise run without end at one instant.
        ShadowChoreographer.setPaused(true)
        stack.lastOrNull()?.let { runCatching { it.pause().stop() } }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(controller)
        controller.setup()
        settle()
        return controller.get()
    }

    /** Lets [ms] of time pass, following every activity started or finished meanwhile. */
    fun settle(ms: Long = 1200) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            follow()
            Thread.sleep(50)
        }
    }

    private fun follow() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent.component == null) continue
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
            start(intent)
        }
        while (true) {
            val i = stack.indexOfFirst { it.get().isFinishing || it.get().isDestroyed }
            if (i < 0) break
            val gone = stack.removeAt(i)
            val activity = gone.get()
            runCatching { gone.pause().stop().destroy() }
            val parent = stack.lastOrNull() ?: continue
            val result = shadowOf(activity)
            runCatching { shadowOf(parent.get()).receiveResult(activity.intent, result.resultCode, result.resultIntent) }
            if (i == stack.size) runCatching { parent.restart().resume() }
        }
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun roots(): List<View> =
        listOfNotNull(dialog()?.window?.decorView, current?.window?.decorView)

    /** A view by its id name (the app's or android's), else by its text; "name#N" is child N of it. */
    fun view(name: String): View {
        val base = name.substringBefore('#')
        val res = RuntimeEnvironment.getApplication().resources
        val ids = listOf(res.getIdentifier(base, "id", RuntimeEnvironment.getApplication().packageName),
            res.getIdentifier(base, "id", "android")).filter { it != 0 }
        val found = roots().firstNotNullOfOrNull { root -> ids.firstNotNullOfOrNull { byId(root, it) } }
            ?: roots().firstNotNullOfOrNull { root -> ids.firstNotNullOfOrNull { root.findViewById<View>(it) } }
            ?: roots().firstNotNullOfOrNull { byText(it, base) }
            ?: error("no view $base on ${current?.javaClass?.simpleName}")
        val index = name.substringAfter('#', "").toIntOrNull() ?: return found
        return (found as ViewGroup).getChildAt(index)
    }

    /** The first shown view with [id]: forms in one layout may share ids. */
    private fun byId(v: View, id: Int): View? {
        if (v.isShown && v.id == id) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) byId(v.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun byText(v: View, text: String): View? {
        if (v.isShown && v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) byText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    fun tap(name: String) {
        view(name).performClick()
        settle()
    }

    fun type(name: String, text: String) {
        (view(name) as TextView).text = text
        settle(200)
    }

    fun back() {
        current?.onBackPressed()
        settle()
    }

    private var toasts = 0

    /** The current activity, whether a dialog is open, the id and text of each visible view, and a toast shown since. */
    fun screen(): String {
        val out = StringBuilder("== ${current?.javaClass?.simpleName}${if (dialog() != null) " [dialog]" else ""}\n")
        fun walk(v: View) {
            if (!v.isShown) return
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.let { it.text?.toString()?.ifEmpty { null } ?: it.hint?.let { h -> "($h)" } }
            if (id != null || text != null) out.append("  ${id ?: "-"} ${v.javaClass.simpleName}${text?.let { " \"${it.take(80).replace('\n', ' ')}\"" } ?: ""}\n")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        if (ShadowToast.shownToastCount() > toasts) out.append("  [toast] ${ShadowToast.getTextOfLatestToast()}\n")
        toasts = ShadowToast.shownToastCount()
        return out.toString()
    }

    /** Draws the current window, and an open dialog over it, to a PNG file. */
    fun shot(file: String) {
        val roots = roots().reversed()
        val base = roots.firstOrNull() ?: return
        val bitmap = Bitmap.createBitmap(maxOf(base.width, 1), maxOf(base.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots.forEach { it.draw(canvas) }
        File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
