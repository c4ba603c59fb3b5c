/*
 * Shows the local conversation list inside a rounded card, with an optional feed ad card above it.
 * onCreateContent builds a vertical host: a hidden ad header wrapping adCard, then a weighted list
 * card holding the fragment container. It also installs a conversation UI config before adding the
 * conversation fragment. Every onResume drops the previous ad request, empties and hides the
 * header, and starts a new one. onDestroy releases the last request. onResume relies on adHeader
 * and adCard having been created by onCreateContent.
 */
package com.welronix.dmg.ui.message

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ad.ActionRunner
import app.ad.AdLoader
import app.ad.AdSdkInit
import app.ad.FeedAdReleaser
import app.im.ChatLauncher
import com.bumptech.glide.c_2
import com.welronix.dmg.R
import com.netease.yunxin.kit.conversationkit.local.ui.LocalConversationKitClient
import com.netease.yunxin.kit.conversationkit.local.ui.LocalConversationUIConfig
import com.netease.yunxin.kit.conversationkit.local.ui.normal.page.LocalConversationFragment
import callbacks.ChatCallbackHandler
import base.BaseActivity
import ads.AdCallbackHandler
import app.dialog.LoadingDialog.setRoundedBackground

class MessagesActivity : BaseActivity() {
    lateinit var adHeader: FrameLayout
    lateinit var adCard: FrameLayout
    lateinit var listCard: FrameLayout
    /**
     * Handle of the most recent ad request; null before the first request and after release.
     */
    var adLoader: FeedAdReleaser? = null

    override fun onResume() {
        super.onResume()
        Log.d("[DMGAd]", "loadInfoFlowHeader start resume")
        // Releasing the old handle before asking again means repeated resumes replace the request
        // instead of stacking requests.
        adLoader?.release()
        adLoader = null
        adCard.removeAllViews()
        // Empties the card and hides the header before the new request, so an ad from an earlier
        // resume is not left on screen.
        adHeader.visibility = View.GONE
        // The SDK is initialised before the load request that follows.
        AdSdkInit.initIfNeeded(applicationContext)
        adLoader = AdLoader.loadChatAd(
            this,
            "chatInfoFlowLoad",
            AdCallbackHandler(29, this)
        )
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        getBaseBinding().contentContainer.visibility = View.VISIBLE
        setMessagesTitle(getString(R.string.contacts_title), ActionRunner(7, this))
        ChatLauncher.gson
        c_2.d()

        // Falls back to a default config when none is set, so the copies below always read from a
        // non-null source.
        val sourceConfig = LocalConversationKitClient.getConversationUIConfig() ?: LocalConversationUIConfig()
        // The new config keeps only the factory, custom and layout fields of the source. It hides
        // the conversation title bar and its icons, because this activity draws its own title.
        // Other fields take the default values.
        val chatConfig = LocalConversationUIConfig().apply {
            showTitleBar = false
            showTitleBarRightIcon = false
            showTitleBarRight2Icon = false
            itemClickListener = ChatCallbackHandler(8)
            conversationFactory = sourceConfig.conversationFactory
            conversationCustom = sourceConfig.conversationCustom
            customLayout = sourceConfig.customLayout
        }
        // Installed before the fragment transaction at the end of this method is committed.
        LocalConversationKitClient.setConversationUIConfig(chatConfig)

        val contentHost = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        // 12 dp is used for the header's side padding and for the list card's side and bottom
        // margins; 8 dp separates the two cards.
        val horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        val cardSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()

        adHeader = FrameLayout(this).apply {
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            visibility = View.GONE
        }
        adCard = FrameLayout(this).apply {
            setRoundedBackground()
        }
        // adCard spans the header's width and wraps the height of whatever ad view is put in it.
        adHeader.addView(adCard, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ))

        listCard = FrameLayout(this).apply {
            setRoundedBackground()
        }
        val fragmentHost = FrameLayout(this).apply {
            // replace() below targets this id, so the host must already be in the content root
            // when the transaction commits.
            id = R.id.dmg_message_fragment_host
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        listCard.addView(fragmentHost)

        contentHost.addView(adHeader, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { bottomMargin = cardSpacing })
        // A height of 0 with weight 1 lets the list card take all vertical space left after the
        // header and its 8 dp margin.
        contentHost.addView(listCard, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            0,
            1f
        ).apply {
            marginStart = horizontalPadding
            marginEnd = horizontalPadding
            bottomMargin = horizontalPadding
        })
        // Adds the host to the view tree before the fragment transaction, which needs the
        // container id to exist.
        getContentRoot().addView(contentHost)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.dmg_message_fragment_host, LocalConversationFragment(), "dmg_local_conversation")
                .commit()
        }
    }

    override fun onDestroy() {
        // Releases the pending ad request before the base class tears down.
        adLoader?.release()
        adLoader = null
        super.onDestroy()
    }

    override fun getPageTitle() = getString(R.string.home_shortcut_message)
}
