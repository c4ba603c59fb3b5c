/*
 * Lets the user give a profile portrait, either a picked media item or a random bundled avatar,
 * and turns that choice into raw bytes. setupContent reads the sex extra, builds the views and
 * attaches one listener type to the portrait and start button, told apart by index 0 and 1.
 * applyDefaultAvatar and selectedMedia set the state that loadAvatarBytes later reads.
 * readImageBytes serves both paths and turns any failure into an empty array. goToHome then
 * replaces the whole task with HomeActivity.
 */
package com.welronix.dmg.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.dialog.ImageLoader
import app.draveno.RoundOutlineProvider
import app.login.CompletePersonClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.ui.home.HomeActivity
import com.netease.yunxin.kit.chatkit.ui.view.media.a_2
import base.BaseActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class CompletePersonAvatarActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Checks paths in a fixed order: cropped, compressed, available, raw. For example, an item
         * that is compressed but not cut yields compressPath. It returns an empty string only when
         * every path is unset.
         */
        fun resolveMediaPath(media: LocalMedia): String {
            if (media.isCut && !media.cutPath.isNullOrBlank()) {
                return media.cutPath!!
            } else if (media.isCompressed && !media.compressPath.isNullOrBlank()) {
                return media.compressPath!!
            } else if (!media.availablePath.isNullOrBlank()) {
                return media.availablePath!!
            }
            return media.path ?: ""
        }

        /**
         * Returns an empty array instead of throwing when nothing usable is chosen, so callers
         * must check for emptiness. The default avatar wins only while usingDefaultAvatar is true
         * and a copied file path exists; otherwise selectedMedia is read.
         */
        fun loadAvatarBytes(activity: CompletePersonAvatarActivity): ByteArray {
            if (activity.usingDefaultAvatar && !activity.defaultAvatarPath.isBlank()) {
                return activity.readImageBytes(activity.defaultAvatarPath)
            }
            val selectedImage = activity.selectedMedia ?: return ByteArray(0)
            val mediaPath = resolveMediaPath(selectedImage)
            if (mediaPath.isBlank()) {
                return ByteArray(0)
            }
            return activity.readImageBytes(mediaPath)
        }

        fun goToHome(activity: CompletePersonAvatarActivity) {
            // NEW_TASK together with CLEAR_TASK makes HomeActivity the root of a fresh task.
            val homeIntent = Intent(activity, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity.startActivity(homeIntent)
            // Also closes the activities below this one in the same affinity, so Back cannot
            // return to the profile steps.
            activity.finishAffinity()
        }
    }

    lateinit var portraitView: ImageView
    lateinit var changeBadgeView: ImageView
    lateinit var startButton: TextView
    lateinit var prefs: DmgPrefs

    /**
     * "1" selects the male avatar bank; any other value, including empty when the extra is
     * missing, selects the female bank.
     */
    var sex = ""
    var selectedMedia: LocalMedia? = null
    /**
     * applyDefaultAvatar also sets this, so it means that some avatar has been chosen, not only a
     * picked image.
     */
    var hasSelectedMedia = false
    var usingDefaultAvatar = false
    var defaultAssetName = ""
    var defaultAvatarPath = ""

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ImageLoader.handleTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun setupContent(savedInstance: Bundle?) {
        sex = intent.getStringExtra("sex").orEmpty()
        prefs = DmgPrefs(this)

        val contentView = layoutInflater.inflate(R.layout.activity_complete_person_avatar, contentContainer(), true)
        portraitView = contentView.findViewById(R.id.ivPortrait)
        changeBadgeView = contentView.findViewById(R.id.ivChangeBadge)
        startButton = contentView.findViewById(R.id.btnStart)

        ImageLoader.loadAsset(this, "dmg_portrait_bg.png", contentView.findViewById(R.id.ivPortraitBg))
        portraitView.outlineProvider = RoundOutlineProvider(1)
        portraitView.clipToOutline = true
        portraitView.post(a_2(6, this))
        ImageLoader.loadAsset(this, "dmg_regisiter_first_head.png", portraitView)
        ImageLoader.loadAsset(this, "dmg_regisiter_first_change_head.png", changeBadgeView)
        // Stays hidden until applyDefaultAvatar shows it.
        changeBadgeView.visibility = View.GONE
        portraitView.setOnClickListener(CompletePersonClickListener(this, 0))
        startButton.setOnClickListener(CompletePersonClickListener(this, 1))
    }

    override fun getTitleText(): String {
        return getString(R.string.complete_avatar_title)
    }

    // Copies a random bundled avatar into the cache so it can be read like a picked image.
    fun applyDefaultAvatar(showToast: Boolean) {
        usingDefaultAvatar = true
        // Clearing the picked item keeps loadAvatarBytes from falling back to an earlier
        // selection.
        selectedMedia = null
        hasSelectedMedia = true
        val avatarBank = if (sex == "1") ImageLoader.maleAvatars else ImageLoader.femaleAvatars
        defaultAssetName = avatarBank.random()
        // The file name is fixed, so each call overwrites the previous copy.
        val outputFile = File(cacheDir, "dmg_default_avatar_use.jpg")
        assets.open(defaultAssetName).use { input ->
            FileOutputStream(outputFile).use { output ->
                input.copyTo(output)
                output.flush()
            }
        }
        defaultAvatarPath = outputFile.absolutePath
        changeBadgeView.visibility = View.VISIBLE
        ImageLoader.loadAsset(this, defaultAssetName, portraitView)
        Log.i("[DMGCompleteProfile]", "applyDefaultAvatar sex=$sex asset=$defaultAssetName path=$defaultAvatarPath")
        if (showToast) {
            Toast.makeText(this, R.string.complete_avatar_default_tip, Toast.LENGTH_SHORT).show()
        }
    }

    fun readImageBytes(path: String): ByteArray {
        return try {
            // Content URIs are read through the ContentResolver; anything else is treated as a
            // file path.
            if (path.startsWith("content://", ignoreCase = true)) {
                val inputStream: InputStream = contentResolver.openInputStream(Uri.parse(path)) ?: return ByteArray(0)
                inputStream.use { stream -> stream.readBytes() }
            } else {
                // A missing path or a directory gives an empty array rather than an exception.
                File(path).takeIf { it.isFile }?.readBytes() ?: ByteArray(0)
            }
        } catch (error: Exception) {
            Log.e("[DMGCompleteProfile]", "readImageBytes fail path=$path", error)
            ByteArray(0)
        }
    }
}
