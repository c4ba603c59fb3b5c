/*
 * Hosts a list of tree-hole items laid out by a wave layout manager, with an auto-scroll loop
 * posted on the main handler and a data controller that loads items into the shared adapter.
 * onViewCreated wires the list, the controller, the carousel and a process-lifecycle observer.
 * onResume reloads when the config version changed or the list is empty, then schedules
 * auto-scroll; onPause and onDestroyView stop scrolling and cancel the pending load job. onStart
 * adds the unread-count listener and registers the repository listener once per process, and
 * onStop removes only the fragment's own listener. The flags autoScrollEnabled, scrollLocked and
 * scrollPaused gate the scroll loop.
 */
package app.draveno

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ad.ActionRunner
import app.dialog.ImageLoader
import app.im.SuspendActionContinuation
import app.im.UnreadCountManager
import app.ui.binding.DraveNoFragmentBinding
import com.google.android.material.datepicker.c_2
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.ui.draveno.DraveNoWaveLayoutManager
import com.netease.yunxin.kit.chatkit.repo.LocalConversationRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import draveno.DravenoAdapter

class DraveNoFragment : Fragment() {
    var binding: DraveNoFragmentBinding? = null
    lateinit var waveLayoutManager: DraveNoWaveLayoutManager
    lateinit var dataController: c_2
    /**
     * Set true only by startAutoScroll after its guards pass, and reset by stopAutoScroll.
     */
    var autoScrollPending = false
    var scrollPaused = false
    var scrollLocked = false
    val holeAdapter = DravenoAdapter()
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts at -1 and is refreshed in onResume; whenever it differs from DmgConfigManager's
     * current version, the list is reloaded.
     */
    var configVersion = -1
    var autoScrollEnabled = true
    val conversationListener = CarouselCallback(this, 3)

    //自动滚动
    val autoScrollRunnable = com.bumptech.glide.m_2(4, this)

    /**
     * Always cancels any posted run first, so at most one auto-scroll runnable is queued; then it
     * returns without restarting when the view is gone, scrolling is disabled or locked, the
     * layout manager is not yet created, or the adapter has no items.
     */
    fun startAutoScroll() {
        stopAutoScroll()
        if (binding == null || !autoScrollEnabled || scrollLocked || !::waveLayoutManager.isInitialized || holeAdapter.itemList.isEmpty()) {
            return
        } else {
            autoScrollPending = true
            mainHandler.post(autoScrollRunnable)
            Log.d("[DMGDraveNo]", "auto scroll started holes=${holeAdapter.itemList.isNotEmpty()}")
        }
    }

    fun stopAutoScroll() {
        autoScrollPending = false
        mainHandler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * Defers startAutoScroll to a post on the fragment view, or on the binding root if there is no
     * view, so it runs after the current layout pass; with neither it returns silently.
     */
    fun scheduleAutoScroll() {
        if (!autoScrollEnabled || scrollLocked) {
            return
        }
        val target = view ?: binding?.root ?: return
        target.post {
            startAutoScroll()
        }
    }

    /**
     * Before the fragment is resumed, only positions below 20 are retried, through the handler in
     * mode 0 after 32 ms; larger positions are dropped. For example, position 5 while paused is
     * retried in 32 ms, and position 25 is ignored. Once resumed, it clears scrollPaused and posts
     * mode 1 on the RecyclerView itself.
     */
    fun scrollToPositionSafely(position: Int) {
        val currentBinding = binding ?: return
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (position < 20) {
                val scrollRunnable = DraveNoScrollRunnable(this, position, 0)
                mainHandler.postDelayed(scrollRunnable, 32)
            }
            return
        }
        scrollPaused = false
        currentBinding.rvDraveNo.post(DraveNoScrollRunnable(this, position, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = DraveNoFragmentBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }


    /**
     * Scrolling is stopped and the controller's job in f is cancelled before the binding is
     * nulled; afterwards the null-binding guards in startAutoScroll and scrollToPositionSafely
     * turn later calls into no-ops.
     */
    override fun onDestroyView() {
        stopAutoScroll()
        if (::dataController.isInitialized) {
            // 取消进行中的加载
            val job = dataController.f as Job?
            job?.cancel()
            dataController.f = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        scrollPaused = false
        stopAutoScroll()
        // 取消进行中的加载
        val job = dataController.f as Job?
        job?.cancel()
        dataController.f = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Without a non-blank user token, or before onViewCreated has created the controller,
        // nothing reloads and auto-scroll is not scheduled.
        if (SessionManager.currentUser?.userToken.isNullOrBlank() || !::dataController.isInitialized) {
            return
        }
        scrollPaused = false
        // A reload happens when the config version changed since the last resume (only while a
        // binding exists) or when the adapter is still empty. A reload sets the controller's a to
        // 1, cancels the job held in f and launches a new load in the scope held in b.
        if (configVersion != DmgConfigManager.configVersion) {
            configVersion = DmgConfigManager.configVersion
            if (binding != null) {
                stopAutoScroll()
                // 取消进行中的加载并重新加载
                dataController.a = 1
                val job = dataController.f as Job?
                job?.cancel()
                (dataController.b as CoroutineScope).launch(block = SuspendActionContinuation(dataController, null, 7))
            }
        } else if (holeAdapter.itemList.isEmpty()) {
            // 取消进行中的加载并重新加载
            dataController.a = 1
            val job = dataController.f as Job?
            job?.cancel()
            (dataController.b as CoroutineScope).launch(block = SuspendActionContinuation(dataController, null, 7))
        }
        scheduleAutoScroll()
    }

    override fun onStart() {
        // The fragment's listener is added only once even if onStart runs repeatedly; the shared
        // repository listener is registered once per process through the registered flag, and a
        // failure leaves the flag false so the next start tries again.
        val listeners = UnreadCountManager.listeners
        if (!listeners.contains(conversationListener)) {
            listeners.add(conversationListener)
        }
        if (!UnreadCountManager.registered) {
            try {
                LocalConversationRepo.addConversationListener(UnreadCountManager.conversationListener)
                UnreadCountManager.registered = true
                Log.i("[DMGNimUnread]", "listener registered")
            } catch (e: Exception) {
                Log.w("[DMGNimUnread]", "listener register failed msg=${e.message}")
            }
        }
        // Pushes the last known unread count at once, so the UI does not wait for the next change.
        conversationListener.invoke(UnreadCountManager.lastUnread)
        UnreadCountManager.start()
        super.onStart()
        if (autoScrollEnabled) {
            scheduleAutoScroll()
        }
    }

    /**
     * Only this fragment's listener is removed; the repository listener stays registered.
     */
    override fun onStop() {
        UnreadCountManager.listeners.remove(conversationListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off clipping on every ancestor up to the root, so children drawn beyond their
        // parents' bounds are not cut off.
        var parent = view.parent
        while (parent is ViewGroup) {
            parent.clipChildren = false
            parent.clipToPadding = false
            parent = parent.parent
        }
        // 设置阴影图片
        ImageLoader.loadAssetImage(
            requireContext(),
            "shadow_left.png",
            binding!!.ivShadowLeft
        );
        ImageLoader.loadAssetImage(
            requireContext(),
            "shadow_right.png",
            binding!!.ivShadowRight
        );
        waveLayoutManager = DraveNoWaveLayoutManager(0)
        binding!!.rvDraveNo.layoutManager = waveLayoutManager
        binding!!.rvDraveNo.adapter = holeAdapter
        holeAdapter.clickListener = CarouselCallback(this, 0)
        // Without an item animator, adapter updates are applied without animation.
        binding!!.rvDraveNo.itemAnimator = null
        binding!!.rvDraveNo.overScrollMode = View.OVER_SCROLL_NEVER
        binding!!.rvDraveNo.addOnScrollListener(DraveNoScrollListener(this))
        // The controller loads into holeAdapter inside lifecycleScope, so its coroutines end with
        // the fragment's lifecycle.
        dataController = c_2(
            lifecycleScope,
            holeAdapter,
            CarouselCallback(this, 1),
            ActionRunner(5, this)
        )
        dataController.waveLayoutManager = waveLayoutManager
        binding!!.carousel.setOnItemClick(CarouselCallback(this, 2))
        //监听应用前后台生命变化
        ProcessLifecycleOwner.get().lifecycle.addObserver(DraveNoLifecycleObserver(this))
    }

}
