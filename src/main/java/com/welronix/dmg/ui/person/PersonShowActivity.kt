/*
 * Shows one user's profile page. onCreate sets up edge-to-edge insets, the toolbar and the click
 * handlers, then reads the user id extra. It either shows the empty state or starts PersonShowTask
 * in lifecycleScope. bindSections fills the header, the background image and two row sections from
 * a UserSession, and showEmpty hides the content instead. The click handlers read albumUrls and
 * userSession when tapped, not when registered, so they see whatever those fields hold at that
 * moment.
 */
package com.welronix.dmg.ui.person

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.welronix.dmg.R
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.data.UserSession
import app.ui.binding.ActivityPersonShowBinding
import app.dialog.ImageLoader
import app.common.AppUtils.bindPersonRows
import app.draveno.RoundOutlineProvider
import app.listeners.ContactCopyAction
import app.listeners.PersonShowRowSpec
import app.listeners.PersonShowTask
import app.listeners.RowCorner
import kotlinx.coroutines.launch

class PersonShowActivity : AppCompatActivity() {

    lateinit var binding: ActivityPersonShowBinding
    /**
     * Starts empty and is replaced by bindSections; the more and album buttons read it when
     * tapped.
     */
    var albumUrls: List<String> = emptyList()
    /**
     * Read by the portrait, add-friend and chat handlers. While it is null, a portrait tap does
     * nothing and add-friend gets an empty id.
     */
    var userSession: UserSession? = null

    companion object {
        private const val TAG = "[DMGPersonShow]"
        private const val EXTRA_USER_ID = "userId"

        @JvmStatic
        fun start(context: Context, userId: String) {
            context.startActivity(Intent(context, PersonShowActivity::class.java).putExtra(EXTRA_USER_ID, userId))
        }
    }

    /**
     * Truncates rather than rounds: at density 2.75, 10 dp gives 27.5, which becomes 27 px.
     */
    fun toPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    /**
     * Swaps the empty text for the scroll content and then fills every section. The bottom bar is
     * decided last.
     */
    fun bindSections(session: UserSession) {
        binding.tvEmpty.setVisibility(GONE)
        binding.scrollContent.setVisibility(VISIBLE)

        // A null or whitespace-only nickname becomes an empty string, used for both the toolbar
        // title and the header.
        val nickName = session.userNickName?.trim().orEmpty()
        binding.tvTitle.text = nickName        // 导航栏
        ImageLoader.load(this@PersonShowActivity, "dmg_edit_person_mebg.png", binding.header.ivCardBg)

        // Posting waits until layout has run, so root height is no longer zero. For example, a
        // root of 2000 px gives vh 400, the card gets 400 and the background gets 400 plus
        // toPx(10).
        binding.header.root.post {
            val vh = binding.root.height / 5
            binding.ivBg.setMinimumHeight(vh + toPx(10))
            binding.header.ivCardBg.setMinimumHeight(vh)
            binding.header.root.requestLayout()
        }
        binding.header.tvNick.text = nickName
        binding.header.tvUserId.text = session.userId ?: ""

        // 头像
        val avatar = session.userAvatar.orEmpty()
        // The outline provider only clips the image because clipToOutline is on.
        binding.header.ivPortrait.clipToOutline = true
        binding.header.ivPortrait.outlineProvider =  RoundOutlineProvider(5)
        Glide.with(binding.header.ivPortrait)
            .load(avatar)
            .dontAnimate()
            .into(binding.header.ivPortrait)

        // 背景大图
        albumUrls = session.userAlbum
            ?.mapNotNull { it.url?.trim()?.takeIf(String::isNotEmpty) }
            ?.takeIf { it.isNotEmpty() }
            ?: avatar.takeIf { it.isNotEmpty() }?.let { listOf(it) }
            ?: emptyList()
        // albumUrls holds trimmed, non-blank album URLs. If none remain it holds only the avatar,
        // and if the avatar is also empty it is an empty list; album [" ", "a.jpg "] gives
        // ["a.jpg"]. An empty first entry leaves ivBg as it was.
        val firstAlbum = albumUrls.firstOrNull().orEmpty()
        if (firstAlbum.isNotEmpty()) {
            Glide.with(binding.ivBg)
                .load(firstAlbum)
                .dontAnimate()
                .into(binding.ivBg)
        }

        // 性别图标
        val sexAsset = if (session.userSex == "1") {
            "dmg_sex_man.png"
        } else {
            "dmg_sex_woman.png"
        }
        // Only userSex "1" picks the man asset; any other value, including null, picks the woman
        // asset.
        binding.header.ivSex.setVisibility(VISIBLE)
        ImageLoader.load(this@PersonShowActivity, sexAsset, binding.header.ivSex)
        binding.header.root.post {
            binding.header.ivSex.updateLayoutParams<LinearLayout.LayoutParams> {
            }
        }
        val noInfo = getString(R.string.person_show_no_info)
        val doneLabel = getString(R.string.person_show_auth_done)

        // Four rows, each with a label, a value, the noInfo text and a corner style running from
        // FLAT to BOTTOM.
        bindPersonRows(
            this, binding.sectionBasic,
            listOf(
                PersonShowRowSpec(
                    getString(R.string.person_show_label_sign),
                    session.userSign, noInfo, RowCorner.FLAT
                ),
                PersonShowRowSpec(
                    getString(R.string.person_show_label_age),
                    session.userAge, noInfo, RowCorner.MIDDLE
                ),
                PersonShowRowSpec(
                    getString(R.string.person_show_label_job),
                    session.userJob, noInfo, RowCorner.MIDDLE
                ),
                PersonShowRowSpec(
                    getString(R.string.person_show_label_city),
                    session.userCity, noInfo, RowCorner.BOTTOM
                ),
            )
        )

        val hideSocial = ImageLoader.shouldHideSocial()
        // The number itself is never displayed: a non-blank mobile shows doneLabel, otherwise the
        // value is an empty string.
        val mobile = session.userMobile?.takeIf { it.isNotBlank() }.orEmpty()
            .let { if (it.isNotEmpty()) doneLabel else "" }

        // Starts as height, weight and mobile at indexes 0, 1 and 2.
        val contactRows = mutableListOf(
            PersonShowRowSpec(
                getString(R.string.person_show_label_height),
                session.userHeight?.let { getString(R.string.person_show_height_unit, it) },
                noInfo,
                RowCorner.TOP
            ),
            PersonShowRowSpec(
                getString(R.string.person_show_label_weight),
                session.userWeight?.let { getString(R.string.person_show_weight_unit, it) },
                noInfo,
                RowCorner.MIDDLE
            ),
            PersonShowRowSpec(
                getString(R.string.person_show_label_mobile),
                mobile, noInfo, RowCorner.MIDDLE
            ),
        )
        // Inserting WeChat at 2 and then QQ at 3 places both between weight and mobile. The final
        // order is height, weight, WeChat, QQ, mobile and video auth, and swapping the two inserts
        // would change that order.
        if (!hideSocial) {
            contactRows.add(
                2,
                PersonShowRowSpec(
                    getString(R.string.person_show_label_wechat),
                    session.userWechat, noInfo, RowCorner.MIDDLE,
                    vipOnly = true,
                    onClick = ContactCopyAction(this@PersonShowActivity, session, 0),
                )
            )
            contactRows.add(
                3,
                PersonShowRowSpec(
                    getString(R.string.person_show_label_qq),
                    session.userQq, noInfo, RowCorner.MIDDLE,
                    vipOnly = true,
                    onClick =  ContactCopyAction(this@PersonShowActivity, session, 1),
                )
            )
        }
        // Only a normalized value of "1" shows doneLabel; anything else gives an empty string.
        val auth = session.normalizedIsAuth().let { if (it == "1") doneLabel else "" }
        contactRows.add(
            PersonShowRowSpec(
                getString(R.string.person_show_label_video_auth),
                auth,
                noInfo,
                RowCorner.BOTTOM
            )
        )
        // Logs the row count and labels, which differ depending on hideSocial.
        Log.i(TAG, "bindSections hideSocial=$hideSocial rowCount=${contactRows.size} labels=${contactRows.joinToString { it.label }}")
        bindPersonRows(this, binding.sectionContact, contactRows)

        // If both ids are null they compare equal, so the bottom bar is hidden.
        val currentUserId = SessionManager.currentUser?.userId
        val isSelf = session.userId == currentUserId
        if (isSelf) {
            binding.bottomBar.setVisibility(GONE)
        } else {
            binding.bottomBar.setVisibility((VISIBLE))

        }
    }

    /**
     * Hides the bottom bar as well, so no friend or chat action is offered without a profile.
     */
    fun showEmpty() {
        binding.scrollContent.setVisibility(GONE)
        binding.bottomBar.setVisibility( GONE)
        binding.tvEmpty.setVisibility( VISIBLE)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Content is drawn behind the system bars. The binding must be set before anything below
        // touches it.
        WindowCompat.setDecorFitsSystemWindows(window, false); binding =  ActivityPersonShowBinding.inflate(layoutInflater); setContentView(binding.root)
        // Pads the root by the system bar sizes and returns the insets unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()); v.updatePadding(top = bars.top, bottom = bars.bottom)
            insets
        }
        // Forces an initial insets dispatch so the padding applies without waiting for a later
        // change.
        ViewCompat.requestApplyInsets(binding.root)
        ImageLoader.load(this@PersonShowActivity, "dmg_back_white.png", binding.btnBack)
        binding.btnBack.setOnClickListener { finish() }
        ImageLoader.load(this@PersonShowActivity, "dmg_blackIcon.png", binding.btnMore)
        // Passes the album count as it is at tap time.
        binding.btnMore.setOnClickListener { MoreActionAction().execute(albumUrls.size, binding.btnMore, this) }
        binding.header.btnAlbum.setOnClickListener {
            startActivity(Intent(this, AlbumShowActivity::class.java).apply {
                // Converts the current list to an array on each tap, so the album screen gets the
                // latest URLs.
                putExtra(AlbumShowActivity.EXTRA_URLS, albumUrls.toTypedArray())
            })
        }
        binding.header.ivPortrait.setOnClickListener {
            // Opens the avatar as a one-image list starting at position 0.
            userSession?.let {
                val url = it.userAvatar.orEmpty()
                val image = PortraitViewActivity.ImageData(url, "te");
                val intent = Intent(this, PortraitViewActivity::class.java).apply {
                    putExtra(PortraitViewActivity.EXTRA_IMAGES, arrayOf(image))
                    putExtra(PortraitViewActivity.EXTRA_INITIAL_POSITION, 0)
                }

                startActivity(intent)
            }
        }
        binding.btnAddFriend.setOnClickListener { AddFriendAction().execute(this,
            userSession?.userId.orEmpty()) }
        binding.btnChat.setOnClickListener { ChatAction().execute(this,
            userSession?.userId) }
        // Clears the title until bindSections sets the nickname.
        val userId = intent.getStringExtra(EXTRA_USER_ID).orEmpty(); binding.tvTitle.text = ""
        // A missing or blank id shows the empty state, and the return skips loading.
        if (userId.isBlank()) { showEmpty(); return }
        // The task runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { PersonShowTask(this@PersonShowActivity, userId, 1).run() }
    }
}
