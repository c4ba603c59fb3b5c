/*
 * Looks up every child view of a dynamic row once, when it is built, so binding reads fields
 * instead of calling findViewById each time. The inflated root must be a ConstraintLayout or the
 * cast throws ClassCastException. Each id must exist in the layout with the declared type. The
 * init block then clips the avatar to a rounded outline.
 */
package app.circle

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.RoundRectOutlineProvider
import com.welronix.dmg.R

class DynamicViewHolderViews(view: View) {

    val root: ConstraintLayout = view as ConstraintLayout

    val avatar: ImageView = view.findViewById(R.id.ivAvatar)

    val nick: TextView = view.findViewById(R.id.tvNick)

    val info: TextView = view.findViewById(R.id.tvInfo)

    val topicTag: TextView = view.findViewById(R.id.tvTopicTag)

    val content: TextView = view.findViewById(R.id.tvContent)

    val photos: RecyclerView = view.findViewById(R.id.rvPhotos)

    val moreButton: ImageButton = view.findViewById(R.id.btnMore)

    val toolBar: LinearLayout = view.findViewById(R.id.toolBar)

    val likeButton: LinearLayout = view.findViewById(R.id.btnLike)

    val commentButton: LinearLayout = view.findViewById(R.id.btnComment)

    val chatButton: LinearLayout = view.findViewById(R.id.btnChat)

    val likeIcon: ImageView = view.findViewById(R.id.ivLike)

    val commentIcon: ImageView = view.findViewById(R.id.ivComment)

    val chatIcon: ImageView = view.findViewById(R.id.ivChat)

    val likeCount: TextView = view.findViewById(R.id.tvLike)

    val commentLayout: LinearLayout = view.findViewById(R.id.llComment)

    val commentPreview: TextView = view.findViewById(R.id.tvCommentPreview)

    val commentMore: TextView = view.findViewById(R.id.tvCommentMore)



    init {

        val density = avatar.resources.displayMetrics.density
        // The 9 dp radius matches avatarRadius in the adapter's Glide rounding, e.g. 18 px at
        // density 2.0.
        val radius = 9 * density

        // clipToOutline makes the avatar's drawn content follow the shape set by the outline
        // provider.
        avatar.clipToOutline = true
        avatar.outlineProvider = RoundRectOutlineProvider(radius, 5)

    }

}
