/*
 * Supplies the cells of the luck grid from the mutable items list, which its owner edits directly
 * before calling the notify methods. Each bind sizes the album and footer from heights already
 * stored on the item, loads the album and avatar with Glide, fills the text and wires two clicks:
 * the cell passes its item to onItemClick, and the blacklist button opens a user dialog for the
 * item's userId.
 */
package app.luck

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import helper.UiHelper
import app.ad.DialogAction
import app.draveno.RoundOutlineProvider
import app.ui.binding.LuckAngleCellBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.welronix.dmg.R
import com.welronix.dmg.data.LuckAngleItem

class LuckAdapter(
    val onItemClick: (LuckAngleItem) -> Unit,
    val onUserBlacklisted: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter never copies this list, so every change made to it elsewhere must be followed by
     * a matching notify call.
     */
    val items = mutableListOf<LuckAngleItem>()
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LuckAngleCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LuckViewHolder(binding, onItemClick, onUserBlacklisted)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates LuckViewHolder, so this cast holds for every holder
        // this adapter binds.
        val vh = holder as LuckViewHolder
        val item = items[position]
        val binding = vh.binding

        // --- Album height, at least 1px ---
        val lp = binding.ivAlbum.layoutParams
        // Clamps to at least one pixel, so an item with albumHeightPx 0 gets a 1px album instead
        // of a zero height.
        lp.height = if (item.albumHeightPx < 1) 1 else item.albumHeightPx
        binding.ivAlbum.layoutParams = lp

        // --- Reset footer ---
        val sign = item.luckAngleSign

        // Views are recycled, so the sign's height is set back to WRAP_CONTENT on every bind
        // rather than keeping what an earlier item left.
        val mlp = binding.tvSign.layoutParams
        mlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.tvSign.layoutParams = mlp

        val minFooter = binding.footerBar.resources.getDimensionPixelSize(R.dimen.luck_footer_height)
        val footerLp = binding.footerBar.layoutParams
        // The footer never drops below the luck_footer_height dimension, so a stored
        // footerHeightPx of 0, as for an item with no sign, yields that minimum.
        footerLp.height = if (item.footerHeightPx >= minFooter) item.footerHeightPx else minFooter
        binding.footerBar.layoutParams = footerLp

        // --- Images ---

        Glide.with(binding.ivAlbum)
            .load(item.luckAngleAlbumFirst)
            .dontAnimate()
            .into(binding.ivAlbum)
        val avatarOptions = RequestOptions().transform(CircleCrop())
        Glide.with(binding.ivAvatar)
            .load(item.luckAngleAvatar)
            .apply(avatarOptions)
            .dontAnimate()
            .into(binding.ivAvatar)
        binding.ivAvatar.apply {
            clipToOutline = true
            outlineProvider = RoundOutlineProvider(2)
            invalidateOutline()
        }

        // --- Text ---
        binding.tvSign.text = sign ?: ""
        binding.tvNick.text = item.luckAngleNickName ?: ""

        // --- Black button ---
        binding.btnBlack.setOnClickListener {
            // The dialog needs a FragmentActivity and a user id; if the context is not one or
            // userId is null, the click does nothing.
            val activity = vh.binding.root.context as? FragmentActivity ?: return@setOnClickListener
            val userId = item.userId ?: return@setOnClickListener
            UiHelper.showUserMenu(activity, activity, userId, DialogAction(6, vh, userId))
        }

        // --- Item click ---
        binding.root.setOnClickListener { vh.onItemClick(item) }
    }
}
