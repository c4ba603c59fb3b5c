/*
 * Home screen: a ViewPager2 with the tree-hole and luck tabs under a top bar with the avatar.
 * After the session refresh it loads the server config (its alerts and the profile check follow),
 * may show a splash ad, asks once for location and then uploads it.
 */
package com.welronix.dmg.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.processing.d
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ad.ActionRunner
import app.ad.AdSdkInit
import app.ad.SplashLoadListener
import app.dialog.ButtonSpec
import app.dialog.showAlert
import app.draveno.DraveNoFragment
import app.draveno.HomeClickListener
import app.draveno.HomePageChangeCallback
import app.draveno.HomeTabListener
import app.draveno.HomeTabRunnable
import app.draveno.LocationDeniedAction
import app.im.DmgCoroutineTask
import app.im.SuspendActionContinuation
import app.luck.LuckFragment
import app.ui.binding.HomeBinding
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.android.material.datepicker.c_2
import com.google.android.material.tabs.TabLayoutMediator
import com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder.b
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.data.SessionManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Owns the binding and both tab fragments; onCreate must set binding before anything reads it,
 * since the tab callbacks, the runnables and refreshHomeSession all reach the views through it.
 */
class HomeActivity : AppCompatActivity() {
    lateinit var binding: HomeBinding
    /**
     * createFragment hands out these instances the first time only; code that needs the live
     * tree-hole page goes through shownPage, as draveNoWaveController does.
     */
    val draveNoFragment = DraveNoFragment()
    val luckFragment = LuckFragment()

    /** The tree-hole page's controller, once that page has built its view. */
    val draveNoWaveController: c_2?
        get() = runCatching { shownPage(draveNoFragment).dataController }.getOrNull()

    /**
     * The pager's page of created's type: once the activity is recreated, the pager shows the
     * fragment it restored, not the new field, which is never added.
     */
    inline fun <reified T : Fragment> shownPage(created: T): T =
        supportFragmentManager.fragments.firstOrNull { it is T } as? T ?: created

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bar = binding.homeTopBar
        // The bar's paddings are read here, before any insets are applied, so the listener is
        // given the layout's own values rather than ones already changed by insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, d(bar.paddingTop, bar.paddingBottom, this))
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Fixed at two pages: position 0 gets the tree-hole fragment and every other position
            // the luck fragment.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment = if (position == 0) draveNoFragment else luckFragment
        }
        // With swiping off, pages change only through setCurrentItem, as in selectPosition, or
        // through the tab layout attached below.
        binding.viewPager.isUserInputEnabled = false
        // With only two pages, a limit of 1 keeps the page that is not shown created as well, so
        // leaving a tab does not destroy that page's view.
        binding.viewPager.offscreenPageLimit = 1
        TabLayoutMediator(binding.tabLayout, binding.viewPager, b(0, this)).attach()
        binding.viewPager.registerOnPageChangeCallback(HomePageChangeCallback(this))
        binding.tabLayout.addOnTabSelectedListener(HomeTabListener(this, HomeTabRunnable(this, 3)))
        // Posted so that both runnables wait until the current work on the main thread is done,
        // and they run in the order posted: 0 first, then 3.
        binding.tabLayout.post(HomeTabRunnable(this, 0))
        binding.tabLayout.post(HomeTabRunnable(this, 3))
        binding.ivAvatar.setOnClickListener(HomeClickListener(this, 1))
        binding.homeTopBar.addView(TextView(this).apply {
            setText(R.string.youth_mode_entry)
            setOnClickListener(HomeClickListener(this@HomeActivity, 0))
        })
        // Launched in lifecycleScope, so this work is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = SuspendActionContinuation(this, null, 2))
        requestLocation()
    }

    /**
     * False jumps straight to the page without the scroll animation.
     */
    fun selectPosition(position: Int) {
        binding.viewPager.setCurrentItem(position, false)
    }

    /** Bolds the selected tab's title and dims the other. */
    fun updateTabTitles() {
        for (i in 0 until binding.tabLayout.tabCount) {
            // A tab with no view or no TextView inside it is skipped rather than failing the loop.
            val text = findFirstTextView(binding.tabLayout.getTabAt(i)?.view ?: continue) ?: continue
            val selected = i == binding.tabLayout.selectedTabPosition
            // For example, with tab 1 selected, tab 0 gets alpha 0.6 without fake bold, and tab 1
            // gets full alpha and fake bold.
            text.alpha = if (selected) 1f else 0.6f
            text.paint.isFakeBoldText = selected
            text.invalidate()
        }
    }

    /** Refreshes the user and the server config, then runs the alerts that follow the config. */
    suspend fun refreshHomeSession() {
        val prefs = DmgPrefs(this)
        try {
            val user = SessionManager.refreshFromServer(prefs)
            if (!user.userAvatar.isNullOrBlank()) Glide.with(this).load(user.userAvatar).circleCrop().into(binding.ivAvatar)
            // Posted only after the refresh succeeds; a failed refresh skips it and goes on to the
            // config.
            binding.ivAvatar.post(HomeTabRunnable(this, 2))
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled scope stops here and is not just logged
            // like other errors.
            if (e is CancellationException) throw e
            android.util.Log.w("[DMGHome]", "refresh session failed msg=${e.message}")
        }
        try {
            // fetchServerConfig hands the map to DmgServerConfigManager.applyFromMap itself.
            DmgSerInterface.fetchServerConfig()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            android.util.Log.w("[DMGHome]", "server config failed msg=${e.message}")
        }
        // Both steps of the session work may fail, and the alerts still run unless the activity is
        // already finishing.
        if (isFinishing) return
        DmgServerConfigManager.showPostConfigAlerts(this)
        DmgServerConfigManager.checkUserDataIntegrity(this)
    }

    /** Waits up to [retries] × 300 ms for the ad SDK, then shows a splash ad over the home page. */
    suspend fun tryShowSplashAd(retries: Int) {
        val codeId = DmgServerConfigManager.settings.csjAdSplashId
        if (codeId.isBlank()) return
        var left = retries
        // The check comes before the decrement, so retries 3 allows at most three 300 ms waits
        // (900 ms), and 0 or less allows no wait at all.
        while (!AdSdkInit.isSdkReady() && left-- > 0) delay(300)
        // Checked again because the loop also ends when the retries run out, and the activity may
        // have started finishing during the waits.
        if (!AdSdkInit.isSdkReady() || isFinishing) return
        val container = FrameLayout(this)
        (binding.root as ViewGroup).addView(container, FrameLayout.LayoutParams(-1, -1))
        // The container is added to the root at full size (-1 is MATCH_PARENT) but starts hidden;
        // it is handed to the listener with two fresh flags.
        container.visibility = View.GONE
        // The last argument is the load timeout in milliseconds.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(
            AdSlot.Builder().setCodeId(codeId).build(),
            SplashLoadListener(Ref.BooleanRef(), container, Ref.BooleanRef()),
            3500,
        )
    }

    /** Uploads the location when permitted; otherwise asks once, after a rationale. */
    private fun requestLocation() {
        val prefs = DmgPrefs(this)
        // Either fine or coarse location counts as granted.
        val granted = LOCATION_PERMISSIONS.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
        if (granted) {
            uploadLocation()
        } else if (!prefs.locationAutoAsked) {
            // The flag is saved before the dialog shows, so the rationale appears at most once,
            // even if the dialog is left without a choice.
            prefs.locationAutoAsked = true
            showAlert(
                this, getString(R.string.perm_rationale_location_message),
                ButtonSpec(getString(R.string.perm_rationale_deny), LocationDeniedAction),
                ButtonSpec(getString(R.string.perm_rationale_allow)) { ActionRunner(4, this).invoke() },
                title = getString(R.string.perm_rationale_location_title),
            )
        }
    }

    private fun uploadLocation() {
        lifecycleScope.launch { DmgCoroutineTask(4, DmgPrefs(this@HomeActivity), this@HomeActivity).run() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1001 is handled, and one granted permission of those asked for is
        // enough to upload.
        if (requestCode == 1001 && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) uploadLocation()
    }

    companion object {
        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        @JvmStatic
        fun findFirstTextView(view: View): TextView? {
            // Searches depth-first in child order and returns the first TextView found; the view
            // itself counts if it is one.
            if (view is TextView) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) findFirstTextView(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
