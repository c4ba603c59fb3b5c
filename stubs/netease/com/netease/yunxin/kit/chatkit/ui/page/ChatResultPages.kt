// Stand-in for the chat kit's secondary chat pages (pinned messages, collections and their detail, forward picker, message reader): the title bar's back closes the page, and a page that started a pick (a forward target) closes with RESULT_OK once the pick returns OK.
package com.netease.yunxin.kit.chatkit.ui.page

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity

private fun closeOnOk(page: Activity, result: ActivityResult?) {
    if (result?.resultCode != Activity.RESULT_OK) return
    page.setResult(Activity.RESULT_OK, result.data)
    page.finish()
}

open class ChatPinBaseActivity : FragmentActivity() {
    companion object {
        @JvmStatic fun r(page: ChatPinBaseActivity, result: ActivityResult?) = closeOnOk(page, result)

        @JvmStatic fun m(page: ChatPinBaseActivity, view: View) = page.finish()
    }
}

open class CollectionBaseActivity : FragmentActivity() {
    companion object {
        @JvmStatic fun m(page: CollectionBaseActivity, result: ActivityResult?) = closeOnOk(page, result)

        @JvmStatic fun n(page: CollectionBaseActivity, view: View) = page.finish()
    }
}

open class CollectionDetailBaseActivity : FragmentActivity() {
    companion object {
        @JvmStatic fun m(page: CollectionDetailBaseActivity, view: View) = page.finish()
    }
}

open class ChatForwardBaseActivity : FragmentActivity() {
    companion object {
        @JvmStatic fun m(page: ChatForwardBaseActivity, view: View) = page.finish()
    }
}

open class ChatReaderBaseActivity : FragmentActivity() {
    companion object {
        @JvmStatic fun n(page: ChatReaderBaseActivity, view: View) = page.finish()
    }
}
