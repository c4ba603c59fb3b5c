/*
 * Keeps a mutable list of theme dynamic items and binds each into an inflated item_theme_dynamic
 * row through DynamicViewHolder and its views bundle. setItems replaces or appends and redraws
 * everything. updateItem swaps one entry and redraws only that row, which DynamicLikeTask uses
 * after a like. Binding fills text, the avatar, icons, the photo grid and the first comment, moves
 * the toolbar below either the photos or the text, and routes taps to the DynamicCallbacks passed
 * in.
 */
package app.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ad.DialogAction
import app.dialog.ImageLoader
import app.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welronix.dmg.R
import com.welronix.dmg.data.ThemeDynamicItem

class DynamicAdapter(val callbacks: DynamicCallbacks) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<ThemeDynamicItem>()



    /**
     * With isLoadMore false the list is cleared so the new page replaces it, and with true the
     * data is appended; in both cases notifyDataSetChanged rebinds every row.
     */
    fun setItems(data: List<ThemeDynamicItem>, isLoadMore: Boolean) {

        if (!isLoadMore) {

            items.clear()

        }

        items.addAll(data)

        notifyDataSetChanged()

    }

    fun updateItem(position: Int, item: ThemeDynamicItem) {
        // Positions outside 0 until size, such as -1 or size itself, return without change, so the
        // assignment can't throw IndexOutOfBoundsException.
        if (position !in 0 until items.size) return
        items[position] = item
        notifyItemChanged(position)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)

            .inflate(R.layout.item_theme_dynamic, parent, false)

        // The holder keeps this adapter, which is how binding reaches callbacks through
        // holder.adapter.
        return DynamicViewHolder(this, view)

    }



    override fun getItemCount(): Int = items.size



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates DynamicViewHolder.
        val holder = holder as DynamicViewHolder

        val item = items[position]

        val views = holder.views

        val callbacks = holder.adapter.callbacks

        val view = views.root

        val context = view.context

        // density turns the dp sizes below into pixels, e.g. 9 dp at density 3.0 gives a 27 px
        // corner radius.
        val density = context.resources.displayMetrics.density



        // 用户昵称

        views.nick.text = item.userNickName ?: ""

        // 动态文案

        views.content.text = item.dynamicContent ?: ""
        // 性别、年龄

        val sex = if (item.userSex == "2") {
            // Only userSex "2" picks the female label; null or any other value falls back to male.
            context.getString(R.string.theme_sex_female)
        } else {
            context.getString(R.string.theme_sex_male)
        }

        // A null, empty or whitespace-only age shows as "0".
        val age = item.userAge?.trim().orEmpty().ifEmpty { "0" }
        views.info.text = context.getString(R.string.theme_user_info, sex, age)
        // 话题标签

        val topicName = item.circle?.circleName?.trim().orEmpty()

        if (topicName.isEmpty()) {

            views.topicTag.visibility = View.GONE

        } else {

            views.topicTag.visibility = View.VISIBLE

            // A leading "#" is removed before formatting, so "#Music" and "Music" give the same
            // tag text.
            views.topicTag.text = context.getString(
                R.string.theme_topic_tag,
                topicName.removePrefix("#").trim()
            )

        }



        // 用户头像圆角

        val avatarUrl = item.userAvatar?.trim().orEmpty()

        val avatarView = views.avatar

        val avatarRadius = (9 * density).toInt()

        // An empty URL clears the drawable, so a reused holder doesn't keep the previous row's
        // avatar.
        if (avatarUrl.isNotEmpty()) {

            val request = Glide.with(context)
                .load(avatarUrl)
                .apply(RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(avatarRadius))))

            request.into(avatarView)

        } else {

            avatarView.setImageDrawable(null)

        }



        avatarView.post(com.netease.yunxin.kit.chatkit.ui.view.media.a_2(19, views))

        // 点赞、评论、聊天

        val isPraised = item.dynamicIsPraise == "1"

        val count = item.dynamicPraiseNumber?.trim().orEmpty()

        // A null or blank praise count shows as "0".
        val countText = count.ifEmpty { "0" }

        views.likeCount.text = context.getString(R.string.theme_action_like, countText)

        // The like icon follows the praised flag, so the notifyItemChanged from updateItem redraws
        // it in its new state.
        ImageLoader.loadImage(
            context = context,
            imageName = if (isPraised) "dmg_dt_like_sel.png" else "dmg_dt_like_nor.png",
            imageView = views.likeIcon
        )
        ImageLoader.loadImage(
            context = context,
            imageName = "dmg_dt_person_pinglun.png",
            imageView = views.commentIcon
        )
        ImageLoader.loadImage(
            context = context,
            imageName = "dmg_dt_person_sixin.png",
            imageView = views.chatIcon
        )
        ImageLoader.loadImage(
            context = context,
            imageName = "dmg_dt_person_more.png",
            imageView = views.moreButton
        )



        // 动态图片集绑定

        val images = ArrayList<String>()

        // Entries whose url is null or blank are skipped, so images can be shorter than
        // dynamicFileData.
        item.dynamicFileData.orEmpty().forEach { data ->

            val url = data.url?.trim().orEmpty()

            if (url.isNotEmpty()) {

                images.add(url)

            }

        }

        // Before the row is laid out its width is 0, so the screen width is used instead.
        val containerWidthPx = view.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels

        val horizontalPaddingPx = (12 * density).toInt()

        val avatarWidthPx = (66 * density).toInt()

        val avatarMarginPx = (9 * density).toInt()

        // On a 1080 px screen at density 3.0: 1080 - 36*2 - 198 - 27 = 783 px available for the
        // photo grid.
        val photosMaxWidth = containerWidthPx - horizontalPaddingPx * 2 - avatarWidthPx - avatarMarginPx

        // The corner radius is 0 when there are no images, otherwise the same 9 dp as the avatar.
        PhotoGridHelper.bindPhotos(views.photos, view, images, photosMaxWidth, if (images.isEmpty()) 0 else avatarRadius)

        val photoLayoutParams = views.toolBar.layoutParams as ConstraintLayout.LayoutParams

        val margin = (12 * density).toInt()

        // With no photos the toolbar hangs below the content text, otherwise below the photo grid,
        // with a 12 dp top margin either way; reassigning layoutParams below applies the change.
        if (images.isEmpty()) {

            photoLayoutParams.topToBottom = views.content.id

            photoLayoutParams.topMargin = margin

        } else {

            photoLayoutParams.topToBottom = views.photos.id

            photoLayoutParams.topMargin = margin

        }

        views.toolBar.layoutParams = photoLayoutParams



        // 评论默认只展示第一条

        val comments = item.dynamicComments ?: emptyList()

        val previewView = views.commentMore

        val commentContainer = views.commentLayout

        val commentContext = view.context

        val firstComment = comments.firstOrNull()

        // With no comments the block is hidden and both listeners cleared, so a reused row can't
        // fire the previous item's handlers.
        if (firstComment == null) {

            commentContainer.visibility = View.GONE

            commentContainer.setOnClickListener(null)

            previewView.setOnClickListener(null)

        } else {

            commentContainer.visibility = View.VISIBLE

            views.commentPreview.text = FileUtils.formatComment(commentContext, firstComment)

            // The "more" link shows only when there are at least two comments.
            previewView.visibility = if (comments.size > 1) View.VISIBLE else View.GONE

            // Both listeners share one DialogAction over the full comment list and differ only in
            // the second argument, 0 for the preview block and 1 for the more link.
            val commentClickAction = DialogAction(7, commentContext, comments)
            commentContainer.setOnClickListener(CommentClickListener(commentClickAction, 0))
            previewView.setOnClickListener(CommentClickListener(commentClickAction, 1))

        }



        // 点击事件

        avatarView.setOnClickListener { callbacks.onProfileClick(item) }

        // The position captured at this bind is what onLikeClick receives together with the item.
        views.likeButton.setOnClickListener { callbacks.onLikeClick(position, item) }

        views.commentButton.setOnClickListener { callbacks.onCommentClick(item) }

        views.chatButton.setOnClickListener { callbacks.onChatClick(item) }

        views.moreButton.setOnClickListener { callbacks.onMoreClick(item) }

    }

}
