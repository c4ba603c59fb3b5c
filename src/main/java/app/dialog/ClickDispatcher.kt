/*
 * Routes one View.OnClickListener type to many unrelated click handlers, chosen by the integer
 * kind given at construction. Each branch casts target and payload to the types that branch
 * expects, so a kind paired with the wrong objects throws ClassCastException only when the view is
 * clicked. Kinds 1 to 10 pass the clicked view and both objects to static handlers on chat-kit
 * classes. The other kinds run logic here: closing a dialog after a button callback, opening a
 * user profile, exiting the app from the splash privacy dialog, or invoking an item callback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import app.preview.DravenoAdapter
import com.welronix.dmg.data.ThemeTopicItem
import com.welronix.dmg.data.DravenoItem
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.ui.SplashActivity
import com.welronix.dmg.ui.person.PersonShowActivity
import com.welronix.dmg.ui.scoop.DmgScoopSphereView
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder.ChatAudioMessageViewHolder
import com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder.FunChatBaseMessageViewHolder
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.model.ait.AitUserInfo
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.NormalChatBaseMessageViewHolder
import com.netease.yunxin.kit.chatkit.ui.page.adapter.AitContactAdapter
import com.netease.yunxin.kit.chatkit.ui.page.fragment.ChatBaseFragment
import com.netease.yunxin.kit.chatkit.ui.view.ai.AiTranslateLanguageDialog
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.options.MessageStatusUIOption
import com.netease.yunxin.kit.common.ui.action.ActionItem
import com.netease.yunxin.kit.common.ui.dialog.BaseBottomChoiceDialog
import com.netease.yunxin.kit.common.ui.widgets.ContentListPopView
import com.netease.yunxin.kit.conversationkit.local.ui.model.ConversationBean
import com.netease.yunxin.kit.conversationkit.local.ui.normal.viewholder.SelectorViewHolder
import kotlin.system.exitProcess

/**
 * 通用点击分发器：按 kind 分发各处的点击逻辑
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : android.view.View.OnClickListener {

    /** 闪屏页隐私弹窗的“不同意”按钮 */
    constructor(dialog: Dialog, activity: SplashActivity) : this(13, activity, dialog)

    private var prefs: DmgPrefs? = null
    private var onAgreed: (() -> Any)? = null

    /** 闪屏页隐私弹窗的“同意”按钮（kind 18）；code 为同意的弹窗编号，仅记入日志 */
    constructor(prefs: DmgPrefs, activity: SplashActivity, dialog: Dialog, onAgreed: () -> Any, code: Int) : this(18, activity, dialog) {
        this.prefs = prefs
        this.onAgreed = onAgreed
        Log.d("[DMGPrivacy]", "agree listener code=$code")
    }

    /**
     * Does nothing with v except pass it on in kinds 1 to 10; every other branch works only on
     * target and payload.
     */
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> { // 左按钮
                val left = target as ButtonSpec
                val dlg = payload as Dialog
                // The button callback runs before the dialog closes, so it can still read the
                // dialog's views or state; the isShowing check skips a second dismiss if the
                // callback already closed it.
                left.onClick?.invoke()
                if (dlg.isShowing) dlg.dismiss()
            }

            // Kinds 1 to 10 pass target, payload and the clicked view, in that order, to a static
            // method on the target's class.
            1 -> BaseBottomChoiceDialog.a(target as BaseBottomChoiceDialog, payload as ActionItem, v)
            2 -> ChatAudioMessageViewHolder.n(target as ChatAudioMessageViewHolder, payload as ChatMessageBean, v)
            3 -> FunChatBaseMessageViewHolder.l(target as FunChatBaseMessageViewHolder, payload as MessageStatusUIOption, v)
            4 -> com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatAudioMessageViewHolder.o(
                target as com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatAudioMessageViewHolder,
                payload as ChatMessageBean,
                v,
            )

            5 -> NormalChatBaseMessageViewHolder.m(target as NormalChatBaseMessageViewHolder, payload as ChatMessageBean, v)
            6 -> AitContactAdapter.a(target as AitContactAdapter, payload as AitUserInfo, v)
            7 -> ChatBaseFragment.i(target as ChatBaseFragment, payload as IMMessageInfo, v)
            8 -> AiTranslateLanguageDialog.LanguageAdapter.a(
                target as AiTranslateLanguageDialog.LanguageAdapter,
                payload as AiTranslateLanguageDialog.LanguageViewHolder,
                v,
            )

            9 -> ContentListPopView.a(target as ContentListPopView, payload as ContentListPopView.Item, v)
            10 -> SelectorViewHolder.b(target as SelectorViewHolder, payload as ConversationBean, v)
            11 -> { // 打开树洞作者主页
                val item = target as DravenoItem
                val context = payload as Context
                // The profile opens only when the item yields a non-null user id; otherwise the
                // click does nothing.
                val userId = item.resolvedUserId()
                if (userId != null) {
                    PersonShowActivity.start(context, userId)
                }
            }

            12 -> { // 打开用户主页
                val session = target as UserSession
                val context = payload as Context
                val userId = session.userId
                // Same null guard as kind 11, but the id comes straight from the session's userId
                // field.
                if (userId != null) {
                    PersonShowActivity.start(context, userId)
                }
            }

            13 -> { // 用户不同意隐私协议：关闭弹窗并退出应用
                val dlg = payload as Dialog
                val activity = target as SplashActivity
                Log.d("[DMGPrivacy]", "user disagreed splash privacy exit app")
                // The dialog is dismissed before the activity task ends, so no showing dialog is
                // left attached to an activity that is finishing.
                dlg.dismiss()
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, so nothing is shown before the process ends.
                activity.finishAffinity()
                // Status 0 ends the process right away; no code after this line in the branch ever
                // runs.
                exitProcess(0)
            }

            14 -> {
                val sphere = target as DmgScoopSphereView
                val item = payload as DravenoItem
                // The listener is nullable, so a sphere with no listener set ignores the click.
                sphere.onItemClickListener?.invoke(item)
            }

            15 -> {
                val adapter = target as DravenoAdapter
                val item = payload as DravenoItem
                // Unlike the sphere, the adapter's item listener is not nullable and is always
                // called.
                adapter.listener.invoke(item)
            }

            16 -> {
                // The function type's parameter is erased at runtime, so the cast only checks that
                // target is a one-argument function; a wrong argument type fails when it is
                // invoked.
                @Suppress("UNCHECKED_CAST")
                val function = target as (ThemeTopicItem) -> Unit
                val item = payload as ThemeTopicItem
                function.invoke(item)
            }

            18 -> { // 用户同意隐私协议：保存同意并开始自动登录
                prefs?.splashPrivacyAgreed = true
                Log.d("[DMGPrivacy]", "user agreed splash privacy")
                (payload as Dialog).dismiss()
                onAgreed?.invoke()
            }

            else -> {
                // Every kind not matched above, including negatives, 17 and values over 18, falls
                // here; a null target is allowed and makes the click do nothing, but the payload
                // must still be a DravenoItem.
                @Suppress("UNCHECKED_CAST")
                val function = target as ((DravenoItem) -> Unit)?
                val item = payload as DravenoItem
                function?.invoke(item)
            }
        }
    }
}
