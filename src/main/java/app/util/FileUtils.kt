/*
 * Measures an online user's cell before binding (sign box and photo grid sizes, as the cell lays
 * them out) and formats a comment preview as "nick: text" with the nick in bold.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.StyleSpan
import app.online.ui.UserLayoutInfo
import com.welronix.dmg.data.ThemeDynamicCommentItem
import com.welronix.dmg.data.UserSession

object FileUtils {
    @JvmStatic
    fun computeLayoutInfo(context: Context, user: UserSession): UserLayoutInfo {
        val dm = context.resources.displayMetrics
        fun dp(v: Float) = (v * dm.density + 0.5f).toInt()
        // The text column starts after the padding, the 66dp portrait and its 9dp gap.
        val columnWidth = dm.widthPixels - dp(12f) * 2 - dp(66f) - dp(9f)
        val signPadding = dp(16f)
        val sign = user.userSign?.trim().orEmpty()
        val signHeight = if (sign.isEmpty()) 0 else {
            val paint = TextPaint().apply { textSize = 13 * dm.scaledDensity }
            val layout = StaticLayout.Builder.obtain(sign, 0, sign.length, paint, (columnWidth - signPadding * 2).coerceAtLeast(1)).build()
            layout.height + dp(10f) * 2
        }
        val photos = user.userAlbum?.filter { !it.url.isNullOrBlank() }.orEmpty().take(9)
        val gap = dp(6f)
        val cols = when { photos.size <= 1 -> 1; photos.size == 2 -> 2; else -> 3 }
        val photoSize = if (cols == 1) columnWidth * 2 / 3 else (columnWidth - gap * (cols - 1)) / cols
        val rows = (photos.size + cols - 1) / cols
        val photoHeight = if (rows == 0) 0 else rows * photoSize + (rows - 1) * gap
        // Header rows: nick (22dp), info and login lines, tags, plus their margins.
        val header = dp(22f) + dp(4f) + dp(16f) + dp(2f) + dp(16f) + dp(4f) + dp(22f)
        val cellHeight = dp(12f) * 2 + header +
            (if (signHeight > 0) dp(8f) + signHeight else 0) + (if (photoHeight > 0) dp(8f) + photoHeight else 0)
        return UserLayoutInfo(cellHeight, signHeight, columnWidth, signPadding, photos, photoSize, cols * photoSize + (cols - 1) * gap, photoHeight, gap)
    }

    @JvmStatic
    fun formatComment(context: Context, comment: ThemeDynamicCommentItem): CharSequence {
        val nick = comment.userNickname?.takeIf { it.isNotBlank() } ?: comment.userId.orEmpty()
        return SpannableStringBuilder("$nick: ${comment.commentText.orEmpty()}").apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, nick.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
