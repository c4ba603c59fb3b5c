/*
 * Opens a tree hole's scoop card over the current screen (nick arrow to the profile, reply into a
 * chat) and the profile screen of a user; prepares a file path for writing.
 */
package app.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.preview.DravenoActionClickListener
import app.preview.ScoopBackCallback
import app.ui.binding.ScoopResponseDialogBinding
import com.bumptech.glide.Glide
import com.welronix.dmg.R
import com.welronix.dmg.data.DravenoItem
import com.welronix.dmg.ui.home.HomeActivity
import com.welronix.dmg.ui.person.PersonShowActivity

/**
 * Screen helpers for tree-hole cards and profiles, reached by callers as static methods.
 */
object FileUtils {
    /** The file at [path], with its parent folders made so that it can be written. */
    fun prepareFile(path: String): java.io.File = java.io.File(path).apply { parentFile?.mkdirs() }

    @JvmStatic
    fun openDraveno(activity: FragmentActivity, item: DravenoItem) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // Inflating with attach set to true places the card straight inside the activity's content
        // view, so it overlays the whole screen until something removes it.
        val binding = ScoopResponseDialogBinding.inflate(activity.layoutInflater, root, true)
        (activity as? HomeActivity)?.draveNoWaveController?.let {
            it.scoopOverlayShowing = true
            it.waveLayoutManager?.paused = true
        }
        val user = item.user
        binding.tvNick.text = user?.userNickName.orEmpty()
        // The nested user's sex is preferred, then the item's; only "2" picks the female label, so
        // a null or any other value shows male.
        val sex = activity.getString(if ((user?.userSex ?: item.userSex) == "2") R.string.sex_female else R.string.sex_male)
        // Blank age or height and a missing city drop out, e.g. age 23, no height, city X gives
        // "<female label> · 23岁 · X".
        binding.tvUserInfo.text = listOfNotNull(
            sex,
            user?.userAge?.takeIf { it.isNotBlank() }?.let { "${it}岁" },
            user?.userHeight?.takeIf { it.isNotBlank() }?.let { "${it}cm" },
            item.resolvedCity() ?: item.userCity,
        ).joinToString(" · ")
        binding.tvQuote.text = item.draveNoText.orEmpty()
        if (!user?.userAvatar.isNullOrBlank()) Glide.with(activity).load(user?.userAvatar).centerCrop().into(binding.ivHeaderBg)
        // At density 3 this is 216px per thumbnail, with a 27px end margin.
        val size = (72 * activity.resources.displayMetrics.density).toInt()
        item.picUrls().forEach { url ->
            val iv = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            binding.photoContainer.addView(iv, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 8 })
            Glide.with(activity).load(url).into(iv)
        }
        binding.photoStrip.visibility = if (item.picUrls().isEmpty()) View.GONE else View.VISIBLE
        val back = ScoopBackCallback(binding, activity)
        // With the activity as owner, the callback is dropped when the activity is destroyed, and
        // being added last it gets back presses first.
        activity.onBackPressedDispatcher.addCallback(activity, back)
        // The last argument picks the action: 0 for the nick arrow, 1 for reply.
        binding.btnNickArrow.setOnClickListener(DravenoActionClickListener(item, activity, binding, back, 0))
        binding.btnReply.setOnClickListener(DravenoActionClickListener(item, activity, binding, back, 1))
        binding.scoopDimRoot.setOnClickListener { back.handleOnBackPressed() }
        // A clickable card takes taps on itself, so they do not reach the dim root and close it.
        binding.scoopCardRoot.isClickable = true
    }

    @JvmStatic
    fun openPerson(context: Context, userId: String) = PersonShowActivity.start(context, userId)
}
