/*
 * Shows a web page whose address and title come from the launching intent's "url" and "title"
 * extras. The page loads in a JavaScript-enabled WebView that uses a CheckRequest client. A shared
 * loading dialog is shown before the load, and onDestroy clears the LoadingDialog statics and
 * destroys the WebView.
 */
package com.welronix.dmg.ui.common

import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.widget.FrameLayout
import base.BaseActivity
import components.CheckRequest
import app.dialog.LoadingDialog
import strings.StringUtils2
import views.ViewUtils

class DmgWebActivity : BaseActivity() {
  lateinit var webView: WebView
  var url: String = ""

  override fun getTitleText(): String =
    intent.getStringExtra("title").orEmpty()

  override fun onDestroy() {
    val lastFocus = LoadingDialog.lastFocusView
    LoadingDialog.lastFocusView = null
    val dialog = LoadingDialog.loadingDialog
    if (dialog != null) {
      dialog.dismiss()
    }
    LoadingDialog.loadingDialog = null
    if (lastFocus != null) {
      ViewUtils.detachFromParent(lastFocus)
    }
    webView.destroy()
    super.onDestroy()
  }

  override fun onSetupContent(savedInstanceState: Bundle?) {
    url = intent.getStringExtra("url").orEmpty()
    webView = WebView(this).apply {
      settings.javaScriptEnabled = true
      webViewClient = CheckRequest()
    }
    // The WebView is created and attached before the empty-url check. That way webView is already
    // set when finish leads to onDestroy, which calls destroy on it.
    contentContainer().addView(
      webView,
      FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      )
    )
    if (StringUtils2.isEmptyText(url)) {
      Log.e("", "empty url")
      finish()
      return
    }
    LoadingDialog.show(this, "", false)
    webView.loadUrl(url)
  }

  companion object {
    const val initialValue = 0
  }
}
