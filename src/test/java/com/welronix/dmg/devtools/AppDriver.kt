package com.welronix.dmg.devtools

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.view.allViews
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.WeakHashMap
import kotlin.random.Random

/**
 * Runs the app under Robolectric as a device would for the console and the tests: starts the
 * activities the app starts, hands results back, drops finished ones, answers permission and
 * camera requests (allow; the [device]'s camera), lets time pass on the main looper, and finds
 * views by their id names, texts or numbers on the screen.
 */
class AppDriver {
    private val stack = ArrayList<ActivityController<out Activity>>()
    val current: Activity? get() = stack.lastOrNull()?.get()
    val device = Device()
    private val answered = HashSet<ShadowActivity.PermissionsRequest>()
    private val permissionRequests = ArrayList<Pair<Activity, ShadowActivity.PermissionsRequest>>()
    private val loadedPages = WeakHashMap<WebView, String>()

    init {
        // Requests through ActivityCompat come here one by one (the shadow keeps only the last).
        ActivityCompat.setPermissionCompatDelegate(object : ActivityCompat.PermissionCompatDelegate {
            override fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int): Boolean =
                permissionRequests.add(activity to ShadowActivity.PermissionsRequest(permissions, requestCode))

            override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) = false
        })
    }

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
            if (intent.action == MediaStore.ACTION_IMAGE_CAPTURE) {
                val (code, data) = device.takePicture(intent)
                current?.let { runCatching { shadowOf(it).receiveResult(intent, code, data) } }
            }
            if (intent.component == null) continue
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
            start(intent)
        }
        // finishAffinity closes the activities below it in the task too.
        val affinity = stack.indexOfLast { (Shadow.extract<Any>(it.get()) as? TaskShadowActivity)?.finishedAffinity == true }
        for (i in 0 until affinity) stack[i].get().finish()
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
        // Each permission request is answered as a user tapping Allow: granted, and the result handed back.
        for (controller in stack) {
            val request = shadowOf(controller.get()).lastRequestedPermission ?: continue
            if (answered.add(request)) permissionRequests.add(controller.get() to request)
        }
        while (permissionRequests.isNotEmpty()) {
            val (activity, request) = permissionRequests.removeAt(0)
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        device.recordVideo()
        // The system WebView (no web engine here) reports each page it is given as loaded.
        current?.window?.decorView?.allViews?.filterIsInstance<WebView>()?.forEach { web ->
            val url = shadowOf(web).lastLoadedUrl ?: return@forEach
            if (loadedPages.put(web, url) == url) return@forEach
            shadowOf(web).webViewClient?.run { onPageStarted(web, url, null); onPageFinished(web, url) }
        }
    }

    /** The dialogs still showing over the current activity, topmost first. */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs()
        .filter { it.isShowing && activityOf(it.context).let { a -> a == null || a === current } }
        .reversed()

    private fun activityOf(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext ?: return null)
        else -> null
    }

    private fun roots(): List<View> =
        dialogs().mapNotNull { it.window?.decorView } + listOfNotNull(current?.window?.decorView)

    /**
     * A view by its number on the screen, its id name (the app's or android's), its text as
     * printed, or the text of a link in a shown text; "name#N" is child N of it.
     */
    fun view(name: String): View {
        name.toIntOrNull()?.let { n -> return listed().getOrNull(n)?.first ?: error("no view number $n") }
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

    /** The shown text's link whose text is [text], with its view. */
    private fun link(text: String): Pair<TextView, ClickableSpan>? = roots().firstNotNullOfOrNull { root ->
        root.allViews.filterIsInstance<TextView>().filter { it.isShown }.firstNotNullOfOrNull { v ->
            val spanned = v.text as? Spanned ?: return@firstNotNullOfOrNull null
            spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
                .firstOrNull { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == text }
                ?.let { v to it }
        }
    }

    /** The first shown view with [id]: forms in one layout may share ids. */
    private fun byId(v: View, id: Int): View? {
        if (v.isShown && v.id == id) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) byId(v.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun byText(v: View, text: String): View? {
        if (v.isShown && v is TextView && (v.text.toString() == text || printed(v.text) == text)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) byText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun printed(text: CharSequence?): String = text?.toString()?.replace('\n', ' ').orEmpty()

    /**
     * Taps a view as a finger does: the view itself when clickable, else the nearest clickable
     * view holding it, or the list item it sits in; a link's text clicks that link.
     */
    fun tap(name: String) {
        val target = runCatching { view(name) }.getOrElse { e -> link(name)?.let { (v, span) -> span.onClick(v); settle(); return } ?: throw e }
        var v: View = target
        while (true) {
            val parent = v.parent
            when {
                v.isClickable || v.hasOnClickListeners() -> { if (v.isEnabled) v.performClick(); break }
                parent is AdapterView<*> -> {
                    val position = parent.getPositionForView(v)
                    parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                    break
                }
                parent is View -> v = parent
                else -> { target.performClick(); break }
            }
        }
        settle()
    }

    fun type(name: String, text: String) {
        (view(name) as TextView).text = text
        settle(200)
    }

    /** The back key: the topmost dialog takes it first (it closes if cancelable), else the activity. */
    fun back() {
        dialogs().firstOrNull()?.onBackPressed() ?: current?.onBackPressed()
        settle()
    }

    private var toasts = 0

    /**
     * The visible views that the screen lists, dialogs topmost first and then the activity, each
     * with its line: id name, class, text (or hint) as printed, and the state of a checkable view.
     */
    private fun listed(): List<Pair<View, String>> {
        val out = ArrayList<Pair<View, String>>()
        fun walk(v: View) {
            if (!v.isShown) return
            // Generated ids (View.generateViewId) have no resource name.
            val id = if (v.id != View.NO_ID && v.id ushr 24 != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.let { printed(it.text).ifEmpty { null } ?: it.hint?.let { h -> "(${printed(h)})" } }
            val checkable = v is Checkable && (v as? MaterialCardView)?.isCheckable != false && (v as? MaterialButton)?.isCheckable != false
            val state = if (checkable) (if ((v as Checkable).isChecked) " [on]" else " [off]") else null
            if (id != null || text != null || state != null) {
                out.add(v to "${id ?: "-"} ${v.javaClass.simpleName}${text?.let { " \"${it.take(80)}\"" } ?: ""}${state ?: ""}")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        return out
    }

    /** The current activity, how many dialogs are open, each listed view with its number, and a toast shown since. */
    fun screen(): String {
        val open = dialogs().size
        val out = StringBuilder("== ${current?.javaClass?.simpleName}${if (open == 1) " [dialog]" else if (open > 1) " [dialog] x$open" else ""}\n")
        listed().forEachIndexed { n, (_, line) -> out.append("  $n $line\n") }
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
