// Stand-in for the chat kit's pinned-message and collection pages: a page that started a pick (a forward target) closes with RESULT_OK once the pick returns OK.
package com.netease.yunxin.kit.chatkit.ui.page

import android.app.Activity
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
    }
}

open class CollectionBaseActivity : FragmentActivity() {
    companion object {
        @JvmStatic fun m(page: CollectionBaseActivity, result: ActivityResult?) = closeOnOk(page, result)
    }
}
