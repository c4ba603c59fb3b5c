package app.ad

import android.content.Context

/** One posted retry of AdSdkInit.runWhenReady with one retry fewer. */
class RetryRunnable(
    private val context: Context,
    private val retryLeft: Int,
    private val callback: FeedLoadCallback,
    private val kind: Int,
) : Runnable {
    override fun run() {
        AdSdkInit.runWhenReady(context, retryLeft - 1, callback)
    }
}
