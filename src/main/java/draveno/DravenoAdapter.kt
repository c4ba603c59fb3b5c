/*
 * Feeds draveno items into a fixed count of avatar cards, and positions past the data show a
 * placeholder background. Each bind first clears the previous Glide load and click handler. If the
 * card is already laid out, it then styles and loads the avatar at once; otherwise it hands that
 * work to a layout-change listener. Recycling cancels any pending Glide request.
 */
package draveno

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.draveno.CarouselCallback
import com.bumptech.glide.Glide
import com.welronix.dmg.R
import com.welronix.dmg.data.DravenoItem
import com.welronix.dmg.data.DravenoUser
import app.ui.binding.DraveNoWaveCellBinding
import app.dialog.ClickDispatcher
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import layout.BindOnLayoutChangeListener
import util.ViewUtils

class DravenoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing data; positions at or beyond its size bind no item and render as placeholders.
     */
    val itemList = ArrayList<DravenoItem>()
    var clickListener: CarouselCallback? = null

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(items: List<DravenoItem>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(items: List<DravenoItem>) {
        // Empty input returns early; otherwise the notified range starts at the old size, so 3
        // existing plus 2 new notifies positions 3 and 4.
        if (items.isEmpty()) return
        val start = itemList.size
        itemList.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    // 固定卡片数；超出数据的位置显示占位头像
    override fun getItemCount(): Int = 5000

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DraveNoWaveCellBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DravenoViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val vh     = holder as DravenoViewHolder
        val binding = vh.binding
        val item = if (position < itemList.size) itemList[position] else null
        val listener = clickListener
        // Reset first because holders are reused, so a stale load or click handler from a previous
        // position cannot act on this card.
        Glide.with(binding.ivAvatar).clear(binding.ivAvatar)
        binding.root.setOnClickListener(null)
        if (item == null) {
            binding.ivAvatar.setImageDrawable(null)
            binding.ivAvatar.setBackgroundResource(R.drawable.bg_tree_hole_avatar)
            return
        }
        binding.root.setOnClickListener(ClickDispatcher(17, listener, item))

        // 布局完成 → 立即绑定；否则等 OnLayoutChangeListener 触发后再绑定
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            DravenoViewHolder.applyAvatarStyle(vh)
            val user: DravenoUser? = item.user
            val userAvatar = user?.userAvatar
            // A missing or blank avatar URL falls through to the placeholder and a log line.
            if (userAvatar != null && !userAvatar.isBlank()) {
                binding.ivAvatar.setBackgroundResource(R.drawable.bg_tree_hole_avatar)
                // Rounds the bitmap with the same radius the outline clip uses.
                Glide.with(binding.ivAvatar)
                    .load(userAvatar)
                    .apply(RequestOptions().transform(RoundedCorners(vh.avatarRadius)))
                    .dontAnimate()
                    .into(binding.ivAvatar)
                return
            }
            binding.ivAvatar.setImageDrawable(null)
            binding.ivAvatar.setBackgroundResource(R.drawable.bg_tree_hole_avatar)
            ViewUtils.log("avatar empty draveNoId=", item.draveNoId, "[DMGDraveNo]")
        } else {
            binding.root.addOnLayoutChangeListener(
                BindOnLayoutChangeListener(2, vh, item)
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val vh = holder as DravenoViewHolder
        super.onViewRecycled(vh)
        // Cancels an in-flight load so it cannot fill a view that is later bound to another
        // position.
        Glide.with(vh.binding.ivAvatar).clear(vh.binding.ivAvatar)
    }
}
