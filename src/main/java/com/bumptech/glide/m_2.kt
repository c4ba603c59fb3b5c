/*
 * Runs one of many deferred tasks chosen by a, with b holding the object that task works on, so
 * one Runnable type can be posted for different jobs. Two branches repost this same instance to
 * act as timers: the recording clock and the auto-scroll loop keep themselves going until a stop
 * condition holds. The other branches detach listeners from ad objects and clear their fields,
 * release resources, run another Runnable at background priority, or drain a reference queue until
 * the thread is interrupted.
 */
package com.bumptech.glide

import ad.draw.DrawAdView
import ad.draw.DrawAdWrapper
import ad.draw.FeedAdPresenter
import ad.draw.FeedAdWrapper
import ad.draw.FullVideoListener
import ad.draw.InterstitialWrapper
import ad.draw.KsAdManager
import ad.draw.RewardVideoWrapper
import android.os.Process
import android.view.View
import app.download.DeleteTaskClickListener
import app.draveno.DraveNoFragment
import bidding.WinNotifier
import com.lorradex.ob.Downloader
import com.google.android.material.textfield.TextInputLayout
import com.welronix.dmg.R
import com.welronix.dmg.ui.auth.RealAuthVideoActivity
import java.lang.ref.ReferenceQueue

class m_2(
    val a: Int,
    val b: Any?,
) : Runnable {

    override fun run() {
        val p = b
        when (a) {
            0 -> {
                val manager = p as RequestManager
                manager.lifecycle.addListener(manager)
            }
            1 -> {
                val textInputLayout = p as TextInputLayout
                val editText = textInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
                editText.performClick()
                editText.jumpDrawablesToCurrentState()
            }
            2 -> {
                val info = p as DeleteTaskClickListener
                Downloader.getInstance(info.activity).resume(info.info.id)
            }
            3 -> {
                val act = p as RealAuthVideoActivity
                if (act.recording != null) {
                    // recordProgress is the number of seconds since recordStartMs. For example, 4300
                    // ms elapsed gives 4.3, which is shown in the time label.
                    act.recordProgress = ((System.currentTimeMillis() - act.recordStartMs) / 1000f)
                    act.binding.tvRecordTime.text = act.getString(
                        R.string.real_auth_video_time_format, act.recordProgress
                    )
                    // At ten seconds or more the recording stops with true and the label shows the
                    // maximum. Below that, the task reposts itself 100 ms later. No repost happens
                    // once recording is null, which ends the timer.
                    if (act.recordProgress >= 10f) {
                        act.stopRecording(true)
                        act.binding.tvRecordTime.text = act.getString(
                            R.string.real_auth_video_time_max, 10
                        )
                    } else {
                        act.handler.postDelayed(this, 100)
                    }
                }
            }
            4 -> {
                val fragment = p as DraveNoFragment
                val b = fragment.binding
                // With no binding, or with the scroll locked, auto-scroll is stopped and the task
                // is not reposted.
                if (b == null || fragment.scrollLocked) {
                    fragment.stopAutoScroll()
                } else {
                    if (!fragment.scrollPaused) {
                        val lm = fragment.waveLayoutManager
                        if (lm != null) {
                            if (lm.itemCount != 0) {
                                // Accumulate sub-pixel steps and scroll only by whole pixels
                                lm.pendingOffset += 0.5f
                                // pendingOffset grows by 0.5 on each tick. whole is c_2.I of that
                                // value, and only whole is subtracted, so the leftover fraction
                                // carries into the next tick.
                                val whole = c_2.I(lm.pendingOffset)
                                if (whole != 0) {
                                    lm.pendingOffset -= whole.toFloat()
                                    var delta = whole.toFloat()
                                    // The delta is clamped so scrollOffset never drops below zero.
                                    // For example, an offset of 0.3 with a delta of -1 gives a
                                    // delta of -0.3.
                                    if (lm.scrollOffset + delta < 0f) delta = -lm.scrollOffset
                                    if (delta != 0f) {
                                        lm.scrollOffset += delta
                                        val deltaInt = c_2.I(delta)
                                        if (deltaInt != 0 && lm.getChildCount() > 0) {
                                            // Children shift by the negative delta to match the
                                            // new offset, and then a layout pass is requested.
                                            lm.offsetChildrenHorizontal(-deltaInt)
                                        }
                                        lm.requestLayout()
                                    }
                                }
                            }
                        }
                    }
                    // Even a paused scroll reposts every 40 ms, for as long as autoScrollPending
                    // is set.
                    if (fragment.autoScrollPending) {
                        fragment.mainHandler.postDelayed(this, 40L)
                    }
                }
            }
            5 -> {
                val notice = p as WinNotifier
                // The bid price is converted to an Int before the win notification is sent.
                notice.ad.sendWinNotification(notice.bidPrice().toInt())
            }
            6 -> {
                val self = p as DrawAdWrapper
                if (self.drawAd != null) {
                    // When contextRef yields null, the draw view is neither built nor laid out.
                    val context = self.contextRef.get()
                    if (context != null) {
                        self.drawView = self.drawAd!!.getDrawView(context)
                        self.layoutView(self.params.width(), self.params.height())
                    }
                }
            }
            7 -> (p as DrawAdView).release()
            8 -> (p as FeedAdWrapper).release()
            9 -> {
                val presenter = p as FeedAdPresenter
                // This cleanup branch, like the ones below it, removes the listener from the ad
                // and then clears the field. A null ad skips both steps.
                presenter.nativeAd?.let {
                    it.setVideoPlayListener(null)
                    presenter.nativeAd = null
                }
            }
            10 -> {
                val listener = p as FullVideoListener
                c_2.B("TMe", "ks_KsFullVideoLoader onDestroy")
                listener.fullVideoAd?.let {
                    it.setFullScreenVideoAdInteractionListener(null)
                    listener.fullVideoAd = null
                }
            }
            11 -> (p as KsAdManager).applyRecommend()
            12 -> {
                val loader = p as InterstitialWrapper
                loader.interstitialAd?.let {
                    it.setAdInteractionListener(null)
                    loader.interstitialAd = null
                }
            }
            13 -> {
                val loader = p as RewardVideoWrapper
                loader.rewardAd?.let {
                    it.setRewardAdInteractionListener(null)
                    loader.rewardAd = null
                }
            }
            14 -> {
                // Lowers the current thread to background priority before running the wrapped task
                // on it.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                (p as Runnable).run()
            }
            else -> {
                val cleaner = p as m.e
                // Drains the reference queue until the thread is interrupted
                while (true) {
                    try {
                        // remove blocks until a reference is enqueued. Each reference is then cast
                        // and passed to the cleaner's b.
                        cleaner.b((cleaner.c as ReferenceQueue<*>).remove() as y.b)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
        }
    }
}
