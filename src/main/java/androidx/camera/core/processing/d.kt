/*
 * Implements three callback interfaces over two ints and one untyped target, so the interface in
 * use decides what c must hold. The future resolver takes an a-by-b snapshot on the cast processor
 * and the analytics event reports an a-by-b surface size, while the insets path pads a home screen
 * around the system bars.
 */
package androidx.camera.core.processing

import android.view.View
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.welronix.dmg.ui.home.HomeActivity

// 同一个类承担三种回调，c 的实际类型由所用接口决定
class d(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: Any?
) : CallbackToFutureAdapter.Resolver<Any?>,
    ListenerSet.Event<AnalyticsListener>,
    OnApplyWindowInsetsListener {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        Futures.propagate((c as DefaultSurfaceProcessor).snapshot(a, b), completer as CallbackToFutureAdapter.Completer<Void>)
        return "DefaultSurfaceProcessor#snapshot"
    }

    override fun invoke(listener: AnalyticsListener) {
        listener.onSurfaceSizeChanged(c as AnalyticsListener.EventTime, a, b)
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val activity = c as HomeActivity
        val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
        // 顶栏顶部留出状态栏高度，底部留出导航栏高度
        val homeTopBar = activity.binding.homeTopBar
        // Left and right padding are kept, the top becomes the status bar inset plus a, and the
        // bottom is set to b; a 24 px inset with an a of 16 gives a top padding of 40.
        homeTopBar.setPadding(
            homeTopBar.paddingLeft,
            insets.top + a,
            activity.binding.homeTopBar.paddingRight,
            b
        )
        activity.binding.viewPager.setPadding(0, 0, 0, insets.bottom)
        activity.binding.homeTopBar.requestLayout()
        return compat
    }
}
