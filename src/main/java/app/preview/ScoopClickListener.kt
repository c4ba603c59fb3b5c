/*
 * Card click listener for ScoopViewHolder that opens the person page for the bound item, using the
 * holder's item view context.
 */
package app.preview

import android.view.View
import app.utils.FileUtils
import com.welronix.dmg.data.DravenoItem

/**
 * 条目 card click listener 在 ScoopViewHolder.
 * Opens the person 详情页 for the clicked draveno 条目.
 */
class ScoopClickListener(
    private val holder: ScoopViewHolder,
    private val item: DravenoItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When an item has no resolved user id, the click does nothing.
        item.resolvedUserId()?.let { userId ->
            FileUtils.openPerson(holder.itemView.context, userId)
        }
    }
}
