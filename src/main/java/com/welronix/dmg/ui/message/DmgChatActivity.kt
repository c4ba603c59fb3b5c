/*
 * Runs a one-to-one chat screen that hosts ChatP2PFragment inside a vertical layout, with an
 * optional banner for chats that start from a tree-hole post. initFromIntent reads the peer from
 * the intent, sets up the toolbar and the shared AppUtils flags, then calls initChatView.
 * initChatView binds DmgChatBridge, builds the banner, attaches the fragment and posts the
 * styling pass and the first entry check. Navigation-bar insets, the page styling and the retrying
 * entry check all depend on the fragment's ChatView existing, so each either returns early or
 * reschedules until it does. onDestroy clears every piece of bridge and AppUtils state this screen
 * set.
 */
package com.welronix.dmg.ui.message

import base.BaseActivity
import app.common.AppUtils
import app.contacts.ChatActionLambda
import app.dialog.DmgActionCoroutine
import app.dialog.ImageLoader
import app.im.DmgChatBridge
import app.im.JsonUtils
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.DravenoItem
import com.welronix.dmg.network.ApiJson
import com.netease.yunxin.kit.chatkit.repo.ChatRepo
import com.netease.yunxin.kit.chatkit.ui.R
import com.netease.yunxin.kit.chatkit.ui.normal.page.fragment.ChatP2PFragment
import com.netease.yunxin.kit.chatkit.ui.normal.view.ChatView
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import kotlinx.coroutines.launch

/**
 * P2P chat page hosting ChatP2PFragment, with an optional tree-hole banner above the conversation.
 */
class DmgChatActivity : BaseActivity() {

    var peerUserId: String = ""
        private set
    var peerUserNick: String = ""
        private set
    private var peerAvatar: String = ""
    var extDataJson: String? = null
        private set

    private var isAdminChat: Boolean = false
    private var contentInitialized = false
    /**
     * Stays 0 until the first insets dispatch, so styling that runs earlier pads the bottom by
     * nothing.
     */
    var bottomInset: Int = DEFAULT_ZERO
    lateinit var prefs: DmgPrefs
    private var chatFragment: ChatP2PFragment? = null
    /**
     * Generated once per instance and reused for the fragment host, so a second initChatView
     * path cannot assign a different id.
     */
    private var chatContainerId: Int = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, whose initFromIntent starts the entry gate that reads prefs.
        prefs = DmgPrefs(this)
        super.onCreate(savedInstanceState)
        // Stores the navigation-bar bottom inset and reapplies it to the input area on every
        // dispatch. The listener returns the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            applyBottomLayoutStyle()
            insets
        }
        // Forces an initial dispatch. The fragment does not exist yet at that point, so
        // applyBottomLayoutStyle returns early, and the stored value is used later by
        // applyChatPageStyle.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Collapses the input panel when a touch starts outside the chat bottom layout.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the start of a gesture is checked. When the bottom layout is hidden, insideBottom
        // stays false, so any touch collapses the input panel.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val fragment = chatFragment
            if (fragment != null) {
                val chatView = fragment.chatView as? ChatView
                val bottomLayout = chatView?.chatBottomLayout
                if (bottomLayout != null) {
                    var insideBottom = false
                    if (bottomLayout.visibility == View.VISIBLE) {
                        val rect = Rect()
                        if (bottomLayout.getGlobalVisibleRect(rect)) {
                            insideBottom = rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
                        }
                    }
                    if (!insideBottom) {
                        chatView.bottomInputLayout?.collapse(true)
                    }
                }
            }
        }
        // The event is always passed on, so collapsing never swallows the touch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        // The listener is removed from ChatRepo before the bridge reference is nulled; otherwise
        // it would stay registered with nothing left pointing to it.
        val receiveListener = DmgChatBridge.receiveListener
        if (receiveListener != null) {
            ChatRepo.removeMessageListener(receiveListener)
        }
        DmgChatBridge.receiveListener = null
        DmgChatBridge.activityRef = null
        DmgChatBridge.peerUserId = null
        DmgChatBridge.extKeys = emptyMap()
        DmgChatBridge.sessionBinding = null
        Log.d(TAG, "clearChatContext")
        // Resets the two AppUtils values that initFromIntent set for this screen.
        AppUtils.sdkReady = false
        AppUtils.adListener = null
        super.onDestroy()
    }

    override fun initFromIntent(extras: Bundle?) {
        peerUserId = intent.getStringExtra("extra_chat_user_id").orEmpty()
        peerUserNick = intent.getStringExtra("extra_chat_user_nick").orEmpty()
        peerAvatar = intent.getStringExtra("extra_chat_user_avatar").orEmpty()
        extDataJson = intent.getStringExtra("extra_chat_ext_data_json")
        // isAdminChat is true only when the trimmed id equals this fixed literal, and it decides
        // toolbar, input and entry-check behaviour throughout the class.
        isAdminChat = peerUserId.trim() == "fujinrenadmin"
        binding.tvTitle.text = getChatTitle()

        // The title is set before this check, so a blank id still shows a title for the brief
        // moment before finish().
        if (peerUserId.isBlank()) {
            Log.w(TAG, "missing peer userId, finish")
            finish()
            return
        }

        if (isAdminChat) {
            setupToolbar()
            binding.btnToolbarRightIcon.isVisible = false
            binding.btnToolbarRightIcon.setOnClickListener(null)
        } else {
            // Queries the server blacklist state for the peer and logs the result; the click
            // handler below runs it.
            val toggleBlack: () -> Unit = {
                lifecycleScope.launch {
                    val blacklisted = isUserBlacklisted(this@DmgChatActivity, peerUserId)
                    Log.d(TAG, "blacklist state peer=$peerUserId isBlack=$blacklisted")
                }
            }
            setupToolbar()
            binding.btnToolbarRightIcon.isVisible = true
            ImageLoader.loadAsset(this, "dmg_blackIcon.png", binding.btnToolbarRightIcon)
            binding.btnToolbarRightIcon.setOnClickListener { toggleBlack() }
        }

        // sdkReady is true only for the admin chat. adListener opens the profile of a message
        // sender whose avatar is tapped (ChatCallbackHandler 13).
        AppUtils.sdkReady = isAdminChat
        AppUtils.adListener = ChatActionLambda(this, 0)

        // Admin chats build content immediately. Other chats start it from a coroutine tied to the
        // activity lifecycle, through the entry gate (blacklist, IM login, free-chat ad). Both
        // paths are guarded by contentInitialized.
        if (isAdminChat) {
            initChatView()
            return
        }

        lifecycleScope.launch {
            DmgActionCoroutine().checkBlacklistThenInit(this@DmgChatActivity)
        }
    }

    /**
     * Chat title: the peer's nickname, or the peer id when the nickname is blank.
     */
    override fun getChatTitle(): String {
        return if (peerUserNick.isBlank()) peerUserId else peerUserNick
    }

    /**
     * Returns quietly until the fragment's ChatView and its bottom layout exist. The bottom
     * padding is replaced by the nav-bar inset while the other paddings are kept.
     */
    fun applyBottomLayoutStyle() {
        val view = chatFragment?.chatView as? ChatView ?: return
        val bottomLayout = view.chatBottomLayout ?: return
        val bg = ContextCompat.getColor(this, R.color.color_eef1f4)
        val barHeight = dpToPx(56f)
        val actionButtonSize = dpToPx(56f)
        bottomLayout.apply {
            this.setBackgroundColor(bg)
            setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, bottomInset)

            findViewById<View?>(R.id.chat_message_input_root)?.apply {
                setBackgroundColor(bg)
                // Input root minimum equals bar plus action row. For example, at density 3: 168 +
                // 168 = 336 px.
                minimumHeight = barHeight + actionButtonSize
            }
            findViewById<View?>(R.id.chat_message_input_bar_layout)?.apply { minimumHeight = barHeight }
            findViewById<View?>(R.id.chat_message_action_container)?.apply { minimumHeight = actionButtonSize }
            findViewById<EditText?>(R.id.chat_message_input_et)?.apply { minimumHeight = dpToPx(48f) }
        }
    }

    /**
     * If the fragment exists but its view is not yet a ChatView, this retries every 120 ms with no
     * retry limit. It stops only once the view appears or chatFragment is null.
     */
    private fun applyChatPageStyle() {
        val fragment = chatFragment ?: return
        val view = fragment.chatView as? ChatView ?: run {
            contentContainer().postDelayed({ applyChatPageStyle() }, 120L)
            return
        }
        val chatViewLayoutBinding = view.chatViewLayoutBinding
        val bg = ContextCompat.getColor(this, R.color.color_eef1f4)

        chatViewLayoutBinding.apply {
            chatViewTitleLayout.isVisible = false
            chatViewBody.setBackgroundColor(Color.WHITE)
            messageView.setBackgroundColor(Color.WHITE)
            chatViewBottom.setBackgroundColor(bg)
            chatBottomInputLayout.setBackgroundColor(bg)
        }
        val barHeight = dpToPx(56f)
        val actionButtonSize = dpToPx(56f)
        // Includes the nav-bar inset. For example, at density 3 with a 48 px inset: 168 + 168 + 48
        // = 384 px.
        chatViewLayoutBinding.chatViewBottom.minimumHeight = barHeight + actionButtonSize + bottomInset
        applyBottomLayoutStyle()

        // hide the icons on the right of the input bar
        view.chatBottomLayout?.apply {
            findViewById<View?>(R.id.chatMsgInputSwitchLayout)?.isVisible = false
            findViewById<View?>(R.id.chatMsgInputAIHelper)?.isVisible = false
            findViewById<View?>(R.id.chatMsgInputSwitch)?.isVisible = false
            Log.d(TAG, "chat input right icons hidden")
        }

        // Admin chats are read-only: input is muted and the whole bottom layout is hidden.
        if (isAdminChat) {
            view.setInputMute(true)
            view.chatBottomLayout?.isVisible = false
            Log.d(TAG, "admin chat input hidden")
        }
        Log.d(TAG, "chat page style applied admin=$isAdminChat bottomInset=$bottomInset")
    }

    /**
     * The result is truncated by toInt. For example, 56 dp at density 2.75 gives 154 px.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Builds the page content once: binds the chat bridge, adds the tree-hole banner
     * when the chat comes from a tree-hole post, and hosts ChatP2PFragment.
     */
    fun initChatView() {
        // The flag is set before any work, so a failed build is never retried on this instance.
        if (contentInitialized) return
        contentInitialized = true

        // A bridge failure is only logged. Later, activityRef may then be null, and no receive
        // listener is registered.
        runCatching {
            DmgChatBridge.installMessageBridge()
            val extMap = JsonUtils.parseMap(extDataJson)
            DmgChatBridge.bindChatContext(this, peerUserId, extMap)
        }.onFailure { t ->
            Log.e(TAG, "initChatContent bridge bind failed peer=$peerUserId", t)
        }

        // Lets the bridge restart the entry check from a zero retry count; onDestroy clears it.
        DmgChatBridge.sessionBinding = { scheduleEnterCheck(DEFAULT_ZERO) }

        val hostContainer = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        val treeScoopBox = FrameLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setBackgroundColor(Color.WHITE)
            visibility = View.GONE
        }
        // The flag is accepted as "1" or any string that parses to 1, such as "01" or "+1". The
        // whole ext JSON is then read as a DravenoItem. A parse failure yields null, and the
        // banner box stays GONE.
        val draveNoFlag = JsonUtils.parseMap(extDataJson)["draveNoChat"]?.toString().orEmpty()
        val scoopBean = if (draveNoFlag == "1" || draveNoFlag.toIntOrNull() == 1) {
            runCatching {
                JsonUtils.gson.fromJson(extDataJson, DravenoItem::class.java)
            }.getOrNull()
        } else {
            null
        }
        if (scoopBean != null) {
            treeScoopBox.removeAllViews()
            val bannerView = LayoutInflater.from(treeScoopBox.context)
                .inflate(com.welronix.dmg.R.layout.view_chat_tree_hole_banner, treeScoopBox, false)
            val context = bannerView.context
            val avatarUrl = scoopBean.user?.userAvatar
            val avatarView = bannerView.findViewById<ImageView>(com.welronix.dmg.R.id.ivDraveNoAvatar)
            // Rounded to at least 1 px because Glide's RoundedCorners rejects a radius of 0. For
            // example, density 2 gives 16 px. The outline clip and the Glide transform both use
            // it.
            val avatarRadius = (8 * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
            avatarView.clipToOutline = true
            avatarView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, avatarRadius.toFloat())
                }
            }
            Glide.with(avatarView).load(avatarUrl)
                .apply(RequestOptions().transform(RoundedCorners(avatarRadius)))
                .centerCrop()
                .into(avatarView)
            avatarView.setOnClickListener { DravenoNavigator.openUserProfile(context, scoopBean) }
            val textView = bannerView.findViewById<TextView>(com.welronix.dmg.R.id.tvDraveNoText)
            textView.text = scoopBean.draveNoText.orEmpty()
            ImageLoader.loadAsset(
                context,
                "dmg_shuangyinhaozuo.png",
                bannerView.findViewById<ImageView>(com.welronix.dmg.R.id.ivQuoteLeft),
            )
            ImageLoader.loadAsset(
                context,
                "dmg_shuangyinhaoyou.png",
                bannerView.findViewById<ImageView>(com.welronix.dmg.R.id.ivQuoteRight),
            )
            val photoUrls = scoopBean.picUrls()
            val photoScroll = bannerView.findViewById<HorizontalScrollView>(com.welronix.dmg.R.id.draveNoPhotoScroll)
            val photoRow = bannerView.findViewById<LinearLayout>(com.welronix.dmg.R.id.draveNoPhotoRow)
            // With no pictures, the scroll row is hidden but the rest of the banner still shows.
            if (photoUrls.isEmpty()) {
                photoScroll.visibility = View.GONE
            } else {
                photoScroll.visibility = View.VISIBLE
                photoRow.removeAllViews()
                val density = context.resources.displayMetrics.density
                // 55 dp thumbnails spaced 5 dp apart. The first item has no start margin, so gaps
                // appear only between items.
                val photoSize = (55 * density).toInt().coerceAtLeast(1)
                val photoGap = (5 * density).toInt()
                // Thumbnails are built only when the banner context is a FragmentActivity, because
                // the preview call needs one.
                val activity = context as? FragmentActivity
                if (activity != null) {
                    photoUrls.forEachIndexed { index, url ->
                        val photoView = ImageView(context)
                        val params = LinearLayout.LayoutParams(photoSize, photoSize)
                        if (index > 0) {
                            params.marginStart = photoGap
                        }
                        photoView.layoutParams = params
                        photoView.scaleType = ImageView.ScaleType.CENTER_CROP
                        photoView.background =
                            ContextCompat.getDrawable(context, com.welronix.dmg.R.drawable.bg_scoop_photo_thumb)
                        photoView.clipToOutline = true
                        photoView.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                // The gap value also serves as the corner radius for the clip and
                                // the Glide transform.
                                outline.setRoundRect(0, 0, view.width, view.height, photoGap.toFloat())
                            }
                        }
                        photoView.setOnClickListener {
                            // The full list and the tapped index are passed, so the preview opens
                            // at that picture.
                            DravenoNavigator.previewPhotos(activity, photoUrls, index)
                        }
                        Glide.with(photoView).load(url)
                            .apply(RequestOptions().transform(RoundedCorners(photoGap)))
                            .centerCrop()
                            .into(photoView)
                        photoRow.addView(photoView)
                    }
                }
            }
            treeScoopBox.addView(bannerView)
            treeScoopBox.visibility = View.VISIBLE
        }

        val fragmentHost = FrameLayout(this)
        if (chatContainerId == View.NO_ID) {
            chatContainerId = View.generateViewId()
        }
        fragmentHost.id = chatContainerId
        // Height 0 with weight 1 makes the fragment fill whatever space the banner leaves.
        fragmentHost.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f)

        hostContainer.addView(treeScoopBox)
        hostContainer.addView(fragmentHost)
        contentContainer().addView(hostContainer)

        runCatching {
            // Reuses a fragment the manager already holds under this tag, so a restored screen
            // does not add a second chat fragment.
            val existing = supportFragmentManager.findFragmentByTag(CHAT_FRAGMENT_TAG)
            if (existing is ChatP2PFragment) {
                chatFragment = existing
            } else {
                val fragment = ChatP2PFragment()
                chatFragment = fragment
                fragment.arguments = Bundle().apply {
                    putSerializable("chat_account_id", peerUserId)
                }
                // Commits synchronously, so the fragment is attached before the listener
                // registration and the posted styling run below.
                supportFragmentManager.beginTransaction()
                    .replace(fragmentHost.id, fragment, CHAT_FRAGMENT_TAG)
                    .commitNowAllowingStateLoss()
            }
            // Registers the receive listener only when logged in and none exists yet, using the
            // activity and peer stored by bindChatContext. If either is missing, nothing is
            // registered.
            if (IMKitClient.hasLogin() && DmgChatBridge.receiveListener == null) {
                val boundActivity = DmgChatBridge.activityRef?.get()
                if (boundActivity != null) {
                    val boundPeerId = DmgChatBridge.peerUserId
                    if (boundPeerId != null) {
                        DmgChatBridge.registerReceiveListener(boundActivity, boundPeerId)
                    }
                }
            }
            // Posted so styling and the first entry check run after the new views are attached.
            contentContainer().post {
                applyChatPageStyle()
                scheduleEnterCheck(DEFAULT_ZERO)
            }
        }.onFailure { t ->
            Log.e(TAG, "initChatContent fragment failed peer=$peerUserId", t)
        }
    }

    private fun scheduleEnterCheck(retry: Int) {
        // Each attempt waits 120 ms. Starting from 0, the checks run with retry 1 through 30, so
        // about 3.6 s pass before the timeout is logged.
        if (retry >= 30) {
            Log.w(TAG, "enter sensitive check timeout peer=$peerUserId")
            return
        }
        contentContainer().postDelayed({ checkLatestMessageOnEnter(retry + 1) }, 120L)
    }

    private fun checkLatestMessageOnEnter(retry: Int) {
        // These exits do not reschedule, so a finishing screen or an admin chat ends the retry
        // chain.
        if (isFinishing || isDestroyed || isAdminChat) return
        val fragment = chatFragment
        if (fragment == null) {
            scheduleEnterCheck(retry)
            return
        }
        val view = fragment.chatView as? ChatView
        if (view == null) {
            scheduleEnterCheck(retry)
            return
        }
        val peerId = peerUserId
        val list = view.messageList
        if (peerId.trim() == "fujinrenadmin") return
        // An empty conversation keeps retrying until the 30-attempt limit.
        if (list.isNullOrEmpty()) {
            scheduleEnterCheck(retry)
            return
        }
        // Only the newest message is handed to the bridge, and only if it carries an underlying
        // message object.
        list.last().messageData?.message?.let { msg ->
            DmgChatBridge.checkIncomingText(this, msg, peerId)
        }
        Log.d(TAG, "checkLatestMessageOnEnter peer=$peerId messageCount=${list.size}")
    }

    /** Called once the chat entry gate (blacklist, IM login, free-chat ad) has let the user in. */
    fun onChatAuthPassed() {
        Log.d(TAG, "chat auth passed peer=$peerUserId")
    }

    /** Scrolls the conversation to the message at [position]. */
    fun selectPosition(position: Int) {
        (chatFragment?.chatView as? ChatView)?.scrollToMessage(position)
    }

    companion object {
        suspend fun isUserBlacklisted(activity: DmgChatActivity, targetUserId: String): Boolean {
            // A null response or unparsable data counts as not blacklisted; only an isBlack value read
            // as "1" returns true.
            val rawData = DmgSerInterface.checkBlackList(targetUserId) ?: return false
            val dataMap = ApiJson.parseMap(rawData) ?: return false
            return ApiJson.readAnyAsString(dataMap["isBlack"]) == "1"
        }

        private const val TAG = "[DMGNimChat]"
        private const val CHAT_FRAGMENT_TAG = "dmg_chat_p2p"
        /**
         * Used both as the starting retry count and as the initial bottom inset.
         */
        const val DEFAULT_ZERO = 0
    }
}
