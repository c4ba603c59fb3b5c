package components

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dialog.LoadingDialog

/**
 * DmgWebActivity's client: pages and their links open inside the WebView, and the loading dialog
 * the activity shows before loading closes once the page has finished or failed.
 */
class CheckRequest : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        Log.d("[DMGWeb]", "page started $url")
    }

    override fun onPageFinished(view: WebView, url: String?) {
        Log.d("[DMGWeb]", "page finished $url")
        LoadingDialog.dismiss()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            Log.w("[DMGWeb]", "page error ${request.url} ${error.description}")
            LoadingDialog.dismiss()
        }
    }
}
