/*
 * Builds a profile editing screen for the logged-in user entirely in code and sends the edits back
 * to the server. initContent copies the session's UserSession into the shared ProfileFields and
 * photoUrls. It then lays out a header card (avatar, change button, photo grid) and two groups of
 * tappable rows, indexing each row in rowViews. Row taps, result launchers and album events are
 * handled by helper objects built with this activity, and the public methods here read and write
 * that same shared state. Saving goes through uploadAvatarAndSave, which uploads a newly picked
 * avatar if there is one and then calls saveProfile to upload new album media, send the merged
 * update and close the screen.
 */
package com.welronix.dmg.ui.person

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ClickAdapter
import app.common.AppUtils
import base.BaseActivity
import app.coroutines2.LoginFlowRouter
import app.dialog.ImageLoader
import app.dialog.LoadingDialog
import app.listeners.PersonEditAction
import app.listeners.PersonEditAlbumCallback
import app.listeners.PersonEditClickListener
import app.listeners.PersonEditResultCallback
import app.listeners.PhotoGridAdapter
import app.listeners.PhotoGridObserver
import app.listeners.ProfileFields
import app.listeners.SpacingItemDecoration
import location.LocationHelper
import location.LocationResult
import app.im.locatePersonCity
import app.draveno.RoundOutlineProvider
import app.util.ViewUtils
import components.RowPosition as CardPosition
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SerFile
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.network.DmgImageUpload
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch
import java.io.File

class PersonEditActivity : BaseActivity() {

    companion object {
        /**
         * Log tag used by readImageBytes and locateCity.
         */
        private const val TAG = "[DMGPersonEdit]"

        @JvmField
        val OCCUPATIONS = arrayOf(
            "\u533b\u62a4", "\u6559\u5e08", "\u9910\u996e", "\u670d\u88c5", "\u7f8e\u5bb9",
            "\u4e92\u8054\u7f51", "\u5de5\u7a0b\u5e08", "\u516c\u52a1\u5458", "\u521b\u4e1a",
        )

        /**
         * Picks the best local file for upload, in this order: the cropped path when the media was
         * cut, then the compressed path, then availablePath, then the raw path. Null or blank
         * candidates are skipped. If every candidate is missing the result is an empty string,
         * which readImageBytes turns into an empty array.
         */
        fun pickUploadPath(media: LocalMedia): String {
            if (media.isCut) {
                val cut = media.cutPath
                if (!cut.isNullOrBlank()) return cut
            }
            if (media.isCompressed) {
                val compressed = media.compressPath
                if (!compressed.isNullOrBlank()) return compressed
            }
            val available = media.availablePath
            if (!available.isNullOrBlank()) return available
            return media.path.orEmpty()
        }
    }

    /**
     * Created first in initContent; applyLocation, locateCity and saveProfile rely on it being
     * set.
     */
    lateinit var prefs: DmgPrefs

    /**
     * The adapter's itemCount drives computeHeaderHeight, and saveProfile reads its mediaList for
     * photos still to upload.
     */
    internal lateinit var photoAdapter: PhotoGridAdapter
    lateinit var ivPortrait: ImageView

    /**
     * Its height is recomputed from the photo count; updateHeaderHeight checks isInitialized
     * because the screen can finish before the header is built.
     */
    lateinit var headerRoot: FrameLayout
    lateinit var headerWhiteCard: View

    /**
     * Working copy of the editable fields. It is filled from the session, changed by the row
     * editors and location, and read by refreshFieldRows and saveProfile.
     */
    val profile = ProfileFields()

    /**
     * Stays null only when no session exists, in which case initContent finishes the activity
     * before building any views.
     */
    var currentUser: UserSession? = null

    /**
     * A newly picked avatar that has not been uploaded yet; null means the existing profile.avatar
     * URL is kept.
     */
    var avatarMedia: LocalMedia? = null
    /**
     * Already uploaded album URLs. saveProfile builds the existing part of the album from this
     * list, not from the adapter's urlList, so only removals reflected here reach the server.
     */
    val photoUrls = mutableListOf<String>()

    /**
     * Maps a row key such as "nick" to its row view, whose tag is the value TextView. A duplicate
     * key would replace the map entry while the older row stays on screen.
     */
    val rowViews = LinkedHashMap<String, View>()

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    val inputLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PersonEditResultCallback(this, 0),
    )
    /**
     * Same registration rule as inputLauncher; the result goes to the same callback class, built
     * with a different index.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PersonEditResultCallback(this, 1),
    )

    /**
     * Shows the user id, or an empty title when there is no session.
     */
    override fun getPageTitle(): String = currentUser?.userId ?: ""

    /**
     * Order matters here: the profile is copied first, the adapter is built before the header so
     * computeHeaderHeight can count its items, and rows are added after the header.
     */
    override fun initContent(bundle: Bundle?) {
        prefs = DmgPrefs(this)
        currentUser = SessionManager.currentUser
        // Without a session the screen shows a toast and closes. Returning early leaves every
        // lateinit view unset.
        if (currentUser == null) {
            Toast.makeText(this, R.string.complete_login_invalid, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        currentUser?.let { user ->
            profile.nick = user.userNickName
            profile.sign = user.userSign
            profile.age = user.userAge
            profile.height = user.userHeight
            profile.weight = user.userWeight
            profile.city = user.userCity
            profile.province = user.userProvince
            profile.job = user.userJob
            profile.mobile = user.userMobile
            profile.qq = user.userQq
            profile.wechat = user.userWechat
            profile.avatar = user.userAvatar
            profile.sex = user.userSex

            // Album entries with a null or blank URL are dropped and the rest are trimmed; for
            // example " a.jpg " becomes "a.jpg" and "  " is skipped.
            photoUrls.clear()
            (user.userAlbum ?: emptyList<SerFile>()).mapNotNull { it.url?.trim()?.takeIf(String::isNotEmpty) }
                .let(photoUrls::addAll)
        }

        val tvTitle = titleBinding().tvTitle
        tvTitle.text = currentUser!!.userId ?: ""
        // The submit button's handler is a PersonEditAction built with index 11.
        setSubmitText(getString(R.string.person_edit_submit), PersonEditAction(this, 11))

        // All content sits in one vertical LinearLayout inside a ScrollView, so the whole page
        // scrolls as one unit.
        val scroll = ScrollView(this)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        scroll.addView(content)
        contentContainer().addView(scroll)

        photoAdapter = PhotoGridAdapter(
            owner = PersonEditAction(this, 12),
            onDeleteUrl = PersonEditAlbumCallback(this, 2),
            onMediaClick = PersonEditAlbumCallback(this, 3),
            onDeleteMedia = PersonEditAlbumCallback(this, 4),
        ).apply {
            // The adapter starts from a copy of photoUrls; later edits to one list do not change
            // the other.
            urlList.clear()
            urlList.addAll(photoUrls)
            notifyDataSetChanged()
        }

        // header area (photo)
        val headerHeightPx = ViewUtils.dpToPx(this, 68f)
        // Initial height comes from computeHeaderHeight, and updateHeaderHeight keeps it in step
        // later.
        headerRoot = FrameLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                computeHeaderHeight(),
            )
            // Turned off so children such as the avatar and change button can draw past their own
            // bounds without being clipped by this frame.
            clipChildren = false
        }
        // Bottom-aligned card that is 68dp shorter than the header, leaving the top strip clear.
        // Its 12dp side margins match the row groups below, so the header card and the first row
        // group read as one card.
        headerWhiteCard = View(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                headerRoot.layoutParams.height - headerHeightPx,
                Gravity.BOTTOM,
            ).apply {
                marginStart = ViewUtils.dpToPx(this@PersonEditActivity, 12f)
                marginEnd = ViewUtils.dpToPx(this@PersonEditActivity, 12f)
            }
            background = AppUtils.cardBackground(
                this@PersonEditActivity,
                CardPosition.TOP,
            )
        }
        headerRoot.addView(headerWhiteCard)

        // The background spans the screen width minus 12dp on each side, matching the white card.
        val bgWidth = resources.displayMetrics.widthPixels - ViewUtils.dpToPx(this, 24f)
        // Height is the width divided by the constant. For example, a width of 1056px gives 1056 /
        // 0.7714286 ≈ 1368.9, truncated to 1368px.
        val bgHeight = (bgWidth / 0.7714286f).toInt()
        ImageView(this).apply {
            layoutParams = FrameLayout.LayoutParams(bgWidth, bgHeight, Gravity.TOP or Gravity.CENTER_HORIZONTAL
            ).apply {
                topMargin = ViewUtils.dpToPx(this@PersonEditActivity, 14f)
            }
            scaleType = ImageView.ScaleType.FIT_XY
            ImageLoader.loadAsset(
                this@PersonEditActivity,
                "dmg_edit_person_mebg.png",
                this,
            )
        }.let { headerRoot.addView(it) }

        val avatarSize = ViewUtils.dpToPx(this, 100f)
        // 100dp avatar centred 18dp from the top. RoundOutlineProvider together with clipToOutline
        // clips the image to its outline.
        ivPortrait = ImageView(this).apply {
            FrameLayout.LayoutParams(avatarSize, avatarSize, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply {
                topMargin = ViewUtils.dpToPx(this@PersonEditActivity, 18f)
            }.let(::setLayoutParams)
            scaleType = ImageView.ScaleType.CENTER_CROP
            outlineProvider = RoundOutlineProvider(4)
            clipToOutline = true
            setOnClickListener(PersonEditClickListener(this@PersonEditActivity, 0))
        }

        // A non-blank avatar URL is loaded through Glide with the given request options; otherwise
        // a bundled placeholder asset is shown.
        val avatar = profile.avatar
        if (avatar != null && !avatar.isBlank()) {
            Glide.with(this)
                .load(avatar)
                .apply(RequestOptions().transform(CircleCrop()))
                .into(ivPortrait)
        } else {
            ImageLoader.loadAsset(
                this,
                "dmg_regisiter_first_head.png",
                ivPortrait)
        }
        headerRoot.addView(ivPortrait)

        val changeBtnSize = ViewUtils.dpToPx(this, 30f)
        ImageView(this).apply {
            // The centre gravity plus a 35dp start margin shifts the 30dp button 35dp right of
            // centre. Its right edge lands at centre+50dp and its bottom at 118dp, which matches
            // the avatar's bottom-right corner (top 18dp plus 100dp).
            layoutParams = FrameLayout.LayoutParams(changeBtnSize, changeBtnSize).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = ViewUtils.dpToPx(this@PersonEditActivity, 88f)
                marginStart = ViewUtils.dpToPx(this@PersonEditActivity, 35f)
            }
            ImageLoader.loadAsset(
                this@PersonEditActivity,
                "dmg_regisiter_first_change_head.png",
                this,
            )
            setOnClickListener(PersonEditClickListener(this@PersonEditActivity, 1))
        }.let { headerRoot.addView(it) }

        TextView(this).apply {
            text = getString(R.string.person_edit_photos)
            setTextColor(0xFF999999.toInt())
            textSize = 14f
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START
            ).apply {
                // The label sits at 160dp; the grid below it starts at 186dp, the same top offset
                // computeHeaderHeight adds.
                topMargin = ViewUtils.dpToPx(this@PersonEditActivity, 160f)
                marginStart = ViewUtils.dpToPx(this@PersonEditActivity, 24f)
            }.let(::setLayoutParams)
        }.let { headerRoot.addView(it) }

        RecyclerView(this).apply {
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START
            ).apply {
                topMargin = ViewUtils.dpToPx(this@PersonEditActivity, 186f)
                marginStart = ViewUtils.dpToPx(this@PersonEditActivity, 24f)
                marginEnd = ViewUtils.dpToPx(this@PersonEditActivity, 24f)
            }.let(::setLayoutParams)
            // Four columns, matching the divide-by-four row count in computeHeaderHeight.
            layoutManager = GridLayoutManager(this@PersonEditActivity, 4)
            adapter = photoAdapter
            // The grid does not scroll on its own; the outer ScrollView scrolls it together with
            // the rest of the page.
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            // The 9dp spacing matches the gap used in computeHeaderHeight's grid height.
            addItemDecoration(SpacingItemDecoration((9 * resources.displayMetrics.density).toInt()))
            // The observer holds this activity, so adapter data changes are reported back to it.
            photoAdapter.registerAdapterDataObserver(PhotoGridObserver(this@PersonEditActivity))
        }.let { headerRoot.addView(it) }

        content.addView(headerRoot)

        // First row group. It has no TOP card because the header's white card already forms the
        // top of this card.
        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // 12dp side margins and an 8dp bottom margin, the same as the second group.
            val m = ViewUtils.dpToPx(this@PersonEditActivity, 12f)
            lp.setMargins(m, 0, m, ViewUtils.dpToPx(this@PersonEditActivity, 8f))
            layoutParams = lp

            addFieldRow(
                this,
                "nick",
                getString(R.string.person_edit_nick),
                profile.nick,
                getString(R.string.person_edit_nick_hint),
                CardPosition.MIDDLE,
                true,
                PersonEditAction(this@PersonEditActivity, 0),
            )


            addFieldRow(
                this,
                "sign",
                getString(R.string.person_edit_sign),
                profile.sign,
                getString(R.string.person_edit_sign_hint),
                CardPosition.MIDDLE,
                true,
                PersonEditAction(this@PersonEditActivity, 1),
            )


            addFieldRow(
                this,
                "age",
                getString(R.string.person_edit_age),
                profile.age,
                getString(R.string.person_edit_age_hint),
                CardPosition.MIDDLE,
                true,
                PersonEditAction(this@PersonEditActivity, 2),
            )

            // Adds "cm" for display only when it is missing: "175" shows "175cm", "175cm" stays
            // unchanged, and a blank value shows the hint. profile.height itself keeps the raw
            // text.
            addFieldRow(
                this,
                "height",
                getString(R.string.person_edit_height),
                profile.height?.takeUnless { it.isBlank() }
                    ?.let { if (it.endsWith("cm")) it else "${it}cm" },
                getString(R.string.person_edit_height_hint),
                CardPosition.MIDDLE,
                true,
                PersonEditAction(this@PersonEditActivity, 3),
            )

            // Last row of the card, so it uses BOTTOM and no divider; weight gets "kg" by the same
            // rule as height.
            addFieldRow(
                this,
                "weight",
                getString(R.string.person_edit_weight),
                profile.weight?.takeUnless { it.isBlank() }
                    ?.let { if (it.endsWith("kg")) it else "${it}kg" },
                getString(R.string.person_edit_weight_hint),
                CardPosition.BOTTOM,
                false,
                PersonEditAction(this@PersonEditActivity, 4),
            )
        }.let { content.addView(it) }

        // 12dp spacer that separates the two card groups.
        View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (12f * resources.displayMetrics.density).toInt(),
            )
        }.let { content.addView(it) }

        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            val m = ViewUtils.dpToPx(this@PersonEditActivity, 12f)
            lp.setMargins(m, 0, m, ViewUtils.dpToPx(this@PersonEditActivity, 8f))
            layoutParams = lp

            // when set, the contact rows (mobile, qq, wechat) are hidden
            val isDmg = ImageLoader.shouldHideContacts()

            // City starts a new card, so it uses TOP.
            addFieldRow(
                this,
                "city",
                getString(R.string.person_edit_city),
                profile.city,
                getString(R.string.person_edit_city_hint),
                CardPosition.TOP,
                true,
                PersonEditAction(this@PersonEditActivity, 5),
            )

            // When contacts are hidden, job becomes the last row: BOTTOM position and no divider.
            addFieldRow(
                this,
                "job",
                getString(R.string.person_edit_job),
                profile.job,
                getString(R.string.person_edit_job_hint),
                if (isDmg) CardPosition.BOTTOM else CardPosition.MIDDLE,
                !isDmg,
                PersonEditAction(this@PersonEditActivity, 6),
            )

            // These rows are never created when contacts are hidden, so setRowValue later finds no
            // entry for these keys and does nothing.
            if (!isDmg) {
                addFieldRow(
                    this,
                    "mobile",
                    getString(R.string.person_edit_mobile),
                    profile.mobile,
                    getString(R.string.person_edit_mobile_hint),
                    CardPosition.MIDDLE,
                    true,
                    PersonEditAction(this@PersonEditActivity, 7),
                )

                addFieldRow(
                    this,
                    "qq",
                    getString(R.string.person_edit_qq),
                    profile.qq,
                    getString(R.string.person_edit_qq_hint),
                    CardPosition.MIDDLE,
                    true,
                    PersonEditAction(this@PersonEditActivity, 8),
                )

                addFieldRow(
                    this,
                    "wechat",
                    getString(R.string.person_edit_wechat),
                    profile.wechat,
                    getString(R.string.person_edit_wechat_hint),
                    CardPosition.BOTTOM,
                    false,
                    PersonEditAction(this@PersonEditActivity, 9),
                )
            }
        }.let { content.addView(it) }
    }

    /**
     * Opens the text input screen only for sign, nick, qq and wechat; any other key returns
     * without launching. The row key travels as "row_key" so the result callback can tell which
     * field came back.
     */
    fun launchFieldEditor(key: String) {
        val (title, placeholder, current) = when (key) {
            "sign" -> Triple(
                getString(R.string.person_edit_sign),
                getString(R.string.person_edit_sign_hint),
                profile.sign,
            )
            "nick" -> Triple(
                getString(R.string.person_edit_nick),
                getString(R.string.person_edit_nick_hint),
                profile.nick,
            )
            "qq" -> Triple(
                getString(R.string.person_edit_qq),
                getString(R.string.person_edit_qq_hint),
                profile.qq,
            )
            "wechat" -> Triple(
                getString(R.string.person_edit_wechat),
                getString(R.string.person_edit_wechat_hint),
                profile.wechat,
            )
            else -> return
        }
        val intent = Intent(this, PersonEditInputActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("placeholder", placeholder)
        // A null current value is sent as an empty string, so the input screen always gets a
        // non-null "content".
        intent.putExtra("content", current ?: "")
        intent.putExtra("row_key", key)
        inputLauncher.launch(intent)
    }

    /**
     * Resizes the header and white card to fit the current photo count, using the same 68dp gap as
     * initContent. It does nothing if the header has not been built yet.
     */
    fun updateHeaderHeight() {
        if (!::headerRoot.isInitialized) return
        val cardOffset = (68.0f * resources.displayMetrics.density).toInt()
        val height = computeHeaderHeight()
        val rootParams = headerRoot.layoutParams
        rootParams.height = height
        headerRoot.layoutParams = rootParams
        val cardParams = headerWhiteCard.layoutParams
        cardParams.height = height - cardOffset
        headerWhiteCard.layoutParams = cardParams
        headerRoot.requestLayout()
    }

    /**
     * Uploads a newly picked avatar before saving; with no new avatar it saves straight away with
     * the existing URL.
     */
    suspend fun uploadAvatarAndSave(session: UserSession) {
        val media = avatarMedia
        if (media == null) {
            saveProfile(profile.avatar)
            return
        }
        // An unreadable or missing file yields empty bytes, which is reported as an upload failure
        // instead of sending an empty image.
        val bytes = readImageBytes(pickUploadPath(media))
        if (bytes.isEmpty()) {
            throw ApiException(-1, getString(R.string.complete_upload_fail))
        }
        // The upload attribution comes from the session's sex value; a null sex is passed as an
        // empty string.
        val attribution = DmgSerInterface.uploadAttributionForSex(session.userSex ?: "")
        val uploaded = DmgImageUpload.uploadPhotos(listOf(bytes), attribution)
        // Only the first returned file's URL is used. An empty result or a null URL is treated as
        // a failure.
        val url = uploaded.firstOrNull()?.url
            ?: throw ApiException(-1, getString(R.string.complete_upload_fail))
        // The new URL goes into the profile and the pending media is cleared only after a
        // successful upload, so a failed attempt keeps the media for the next try.
        profile.avatar = url
        avatarMedia = null
        saveProfile(url)
    }

    /**
     * Copies every profile field back into its row, with the same cm/kg display rules used when
     * the rows were built.
     */
    fun refreshFieldRows() {
        setRowValue("nick", profile.nick, getString(R.string.person_edit_nick_hint))
        setRowValue("sign", profile.sign, getString(R.string.person_edit_sign_hint))
        setRowValue("age", profile.age, getString(R.string.person_edit_age_hint))
        setRowValue(
            "height",
            profile.height?.takeUnless { it.isBlank() }
                ?.let { if (it.endsWith("cm")) it else "${it}cm" },
            getString(R.string.person_edit_height_hint),
        )
        setRowValue(
            "weight",
            profile.weight?.takeUnless { it.isBlank() }
                ?.let { if (it.endsWith("kg")) it else "${it}kg" },
            getString(R.string.person_edit_weight_hint),
        )
        setRowValue("city", profile.city, getString(R.string.person_edit_city_hint))
        setRowValue("job", profile.job, getString(R.string.person_edit_job_hint))
        setRowValue("mobile", profile.mobile, getString(R.string.person_edit_mobile_hint))
        setRowValue("qq", profile.qq, getString(R.string.person_edit_qq_hint))
        setRowValue("wechat", profile.wechat, getString(R.string.person_edit_wechat_hint))
    }

    /**
     * Builds one 50dp card row with a label, a value and an arrow, plus an optional divider. The
     * whole row is clickable and is stored in rowViews under key.
     */
    fun addFieldRow(
        parent: LinearLayout,
        key: String,
        label: String,
        value: String?,
        hint: String,
        position: CardPosition,
        showDivider: Boolean,
        onClick: () -> Unit,
    ) {
        val rowH = ViewUtils.dpToPx(this, 50f)
        FrameLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                rowH,
            )
            background = AppUtils.cardBackground(this@PersonEditActivity, position)
            // The click is wrapped in ClickAdapter with the given onClick and the value 1.
            setOnClickListener(ClickAdapter(onClick, 1))

            val labelView = TextView(this@PersonEditActivity).apply {
                text = label
                setTextColor(0xFF666666.toInt())
                textSize = 14f
                gravity = Gravity.CENTER_VERTICAL
                val flp = FrameLayout.LayoutParams(
                    ViewUtils.dpToPx(this@PersonEditActivity, 100f),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // The label takes a 100dp column starting 12dp in.
                flp.marginStart = ViewUtils.dpToPx(this@PersonEditActivity, 12f)
                layoutParams = flp
            }

            val arrowView = ImageView(this@PersonEditActivity).apply {
                val iconSize = ViewUtils.dpToPx(this@PersonEditActivity, 12f)
                val flp = FrameLayout.LayoutParams(iconSize, iconSize, Gravity.END or Gravity.CENTER_VERTICAL)
                flp.marginEnd = ViewUtils.dpToPx(this@PersonEditActivity, 12f)
                layoutParams = flp
                ImageLoader.loadAsset(
                    this@PersonEditActivity,
                    "dmg_person_card_more_ico2.png",
                    this,
                )
            }

            // A null or blank value shows the hint in grey; a real value shows in dark bold text.
            val hasValue = !value.isNullOrBlank()
            val valueView = TextView(this@PersonEditActivity).apply {
                text = if (hasValue) value else hint
                setTextColor(if (hasValue) 0xFF333333.toInt() else 0xFF999999.toInt())
                textSize = 14f
                if (hasValue) typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                maxLines = 1
                val flp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // The value starts at 112dp, just past the label column, and ends 28dp from the
                // edge. This leaves room for the arrow, which uses 12dp of icon plus a 12dp
                // margin, with 4dp to spare.
                flp.marginStart = ViewUtils.dpToPx(this@PersonEditActivity, 112f)
                flp.marginEnd = ViewUtils.dpToPx(this@PersonEditActivity, 28f)
                layoutParams = flp
            }

            addView(labelView)
            addView(valueView)
            addView(arrowView)

            // The divider is added last, so it draws above the other children along the bottom
            // edge.
            if (showDivider) {
                View(this@PersonEditActivity).apply {
                    setBackgroundColor(0xFFEEEEEE.toInt())
                    val h = ViewUtils.dpToPx(this@PersonEditActivity, 0.5f)
                    // At low densities 0.5dp can round to 0px, so the height is clamped to at
                    // least 1px to keep the line visible.
                    val divLp = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        if (h < 1) 1 else h,
                        Gravity.BOTTOM,
                    )
                    divLp.marginStart = ViewUtils.dpToPx(this@PersonEditActivity, 12f)
                    divLp.marginEnd = ViewUtils.dpToPx(this@PersonEditActivity, 12f)
                    layoutParams = divLp
                }.let { addView(it) }
            }
            // the value text view is kept as tag so setRowValue can update it
            tag = valueView
        }.let { rowView ->
            rowViews[key] = rowView
            parent.addView(rowView)
        }
    }


    /**
     * Updates a row built by addFieldRow through the TextView stored in its tag. It does nothing
     * when the key has no row.
     */
    fun setRowValue(key: String, value: String?, hint: String?) {
        val tv = rowViews[key]?.tag as? TextView ?: return
        val hasValue = !value.isNullOrBlank()
        tv.text = if (hasValue) value else hint
        tv.setTextColor(if (hasValue) 0xFF333333.toInt() else 0xFF999999.toInt())
        // The typeface is reset explicitly because a row that once showed a value is bold and must
        // return to normal when it shows the hint again.
        tv.typeface = if (hasValue) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * Overwrites province and city in the profile, stores the coordinates and place names in
     * prefs, then redraws all rows.
     */
    fun applyLocation(location: LocationResult) {
        val province = location.province
        profile.province = province
        val city = location.city
        profile.city = city
        prefs.saveLocation(location.latitude, location.longitude, province, city)
        refreshFieldRows()
    }

    // header height: rows of four 73dp photo cells with 9dp gaps, plus 186dp top and 12dp bottom
    fun computeHeaderHeight(): Int {
        // Before the adapter exists the count is taken as one item. A count of zero still gives
        // one row because of the clamp below.
        val itemCount = if (::photoAdapter.isInitialized) photoAdapter.itemCount else 1
        // Rounds up to whole rows of four: 5 items give (5+3)/4 = 2 rows, and 4 items give 1 row.
        var rows = (itemCount + 3) / 4
        if (rows < 1) {
            rows = 1
        }
        val cellSize = (73.0f * resources.displayMetrics.density).toInt()
        // Gaps sit only between rows, hence rows-1. At density 3 with 2 rows: cell 219px, gap
        // 27px, grid 27 + 438 = 465px. The total is 558 + 465 + 36 = 1059px.
        val gridHeight = (rows - 1) * (9.0f * resources.displayMetrics.density).toInt() + cellSize * rows
        return (186.0f * resources.displayMetrics.density).toInt() + gridHeight +
            (12.0f * resources.displayMetrics.density).toInt()
    }

    fun readImageBytes(path: String): ByteArray {
        return try {
            if (!path.startsWith("content://", ignoreCase = true)) {
                // Only regular files are read; a missing path, an empty path or a directory gives
                // empty bytes.
                val file = File(path).takeIf { it.isFile }
                file?.readBytes() ?: ByteArray(0)
            } else {
                // The resolver can return a null stream; use closes the stream even if the read
                // throws.
                val stream = contentResolver.openInputStream(Uri.parse(path)) ?: return ByteArray(0)
                stream.use { it.readBytes() }
            }
        } catch (e: Exception) {
            Log.e(TAG, "readImageBytes fail path=$path", e)
            ByteArray(0)
        }
    }

    /**
     * Uses the cached location when it has a non-blank city and shows a confirmation. Otherwise it
     * starts locatePersonCity (a device lookup) in lifecycleScope, which is cancelled when the
     * activity is destroyed.
     */
    fun locateCity() {
        val snapshot = LocationHelper.loadSavedLocation(prefs)
        val location = snapshot?.let { LocationResult(it.latitude, it.longitude, it.province, it.city) }
        if (location != null) {
            val city = location.city
            if (!city.isBlank()) {
                applyLocation(location)
                Log.i(TAG, "locateCity use cached city=$city province=${location.province}")
                Toast.makeText(this, R.string.person_edit_location_updated, Toast.LENGTH_SHORT).show()
                return
            }
        }
        lifecycleScope.launch { locatePersonCity(this@PersonEditActivity) }
    }

    /**
     * Builds the album list and field map, sends them to the server, then closes the loading
     * dialog and the screen. Any exception from uploading or updating propagates to the caller and
     * skips the rest.
     */
    suspend fun saveProfile(avatarUrl: String?) {
        // Copies the pending media so later changes to the adapter during the suspend calls do not
        // affect this save.
        val mediaToUpload = ArrayList(photoAdapter.mediaList)
        val uploaded: MutableList<Map<String, String>>
        if (mediaToUpload.isEmpty()) {
            // With nothing new to upload, the album is just the existing URLs, each tagged with
            // fileType "1".
            uploaded = photoUrls.mapTo(ArrayList(photoUrls.size)) { url ->
                mapOf("fileType" to "1", "url" to url)
            }
        } else {
            // Media whose bytes cannot be read are dropped without notice. If none can be read, no
            // upload call is made.
            val bytesList = mediaToUpload.map { media ->
                readImageBytes(pickUploadPath(media))
            }.filter { it.isNotEmpty() }
            val uploadList =
                if (bytesList.isEmpty()) emptyList<SerFile>() else DmgImageUpload.uploadPhotos(bytesList, "2")
            // A blank or missing fileType from the server falls back to "1", and a missing URL
            // becomes an empty string. New uploads come first in the list, followed by the
            // existing URLs.
            uploaded = uploadList.map { file ->
                mapOf(
                    "fileType" to (file.fileType?.takeUnless { it.isBlank() } ?: "1"),
                    "url" to (file.url ?: ""),
                )
            }.toMutableList()
            // 保留已有的相册图片
            photoUrls.mapTo(uploaded) { url ->
                mapOf("fileType" to "1", "url" to url)
            }

        }

        // Null text fields are sent as empty strings. userAvatar is the one entry that can stay
        // null, when neither avatarUrl nor profile.avatar is set.
        val updateBody = linkedMapOf<String, Any?>(
            "userNickName" to (profile.nick ?: ""),
            "userSign" to (profile.sign ?: ""),
            "userAge" to (profile.age ?: ""),
            "userHeight" to (profile.height ?: ""),
            "userWeight" to (profile.weight ?: ""),
            "userCity" to (profile.city ?: ""),
            "userProvince" to (profile.province ?: ""),
            "userJob" to (profile.job ?: ""),
            "userMobile" to (profile.mobile ?: ""),
            "userQq" to (profile.qq ?: ""),
            "userWechat" to (profile.wechat ?: ""),
            "userAvatar" to (avatarUrl ?: profile.avatar),
            "userAlbum" to uploaded,
        )
        // The changed fields are merged into a complete body by SessionManager before sending.
        val fullBody = SessionManager.buildFullUpdateBody(updateBody)


        DmgSerInterface.updateUser(fullBody)

        // The static dialog references are cleared before dismissing, so nothing else reuses a
        // dialog that is being closed. The content view is then released through ViewUtils.
        val loadingView = LoadingDialog.contentView
        LoadingDialog.contentView = null
        LoadingDialog.dialog?.dismiss()
        LoadingDialog.dialog = null
        if (loadingView != null) {
            ViewUtils.releaseView(loadingView)
        }
        Toast.makeText(this, R.string.person_edit_success, Toast.LENGTH_SHORT).show()
        // A failure while reloading the session is swallowed so the screen still closes after a
        // successful save.
        runCatching { LoginFlowRouter.reloadSession(this, prefs) }
        finish()
    }
}
