/*
 * Works out pixel sizes for each luck card before display and returns copies of the items with the
 * album, footer, padding and total heights filled in. The album height is a randomly chosen ratio
 * times the column width, and the footer height comes from measuring the sign with a StaticLayout;
 * LuckAdapter applies these heights when it binds.
 */
package app.luck

import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.DisplayMetrics
import com.welronix.dmg.data.LuckAngleItem
import kotlin.random.Random

object LuckLayoutUtils {

    val heightRatios = floatArrayOf(
        1.30f, 1.35f, 1.55f, 1.60f, 1.65f, 1.77f
    )

    fun layoutItems(
        items: List<LuckAngleItem>,
        columnWidth: Int,
        displayMetrics: DisplayMetrics
    ): ArrayList<LuckAngleItem> {
        val density = displayMetrics.density
        val textGap = (9 * density).toInt()
        val bottomPadding = (36 * density).toInt()
        val maxFooterHeight = (60 * density).toInt()
        val signTextSize = displayMetrics.scaledDensity * 14.0f

        val footerTextWidth = columnWidth - textGap * 2
        // Seeded from nanoTime, so each call gives a different arrangement.
        val random = Random(System.nanoTime())
        val resultItems = ArrayList<LuckAngleItem>(items.size)
        var lastRatio = -1

        items.forEach { item ->
            var ratioIndex = random.nextInt(0, heightRatios.size)
            // Draws again until the index differs from the previous item's, so two cards in a row
            // never share a ratio; the first item may take any ratio.
            if (lastRatio >= 0) {
                while (ratioIndex == lastRatio) {
                    ratioIndex = random.nextInt(0, heightRatios.size)
                }
            }
            lastRatio = ratioIndex

            val albumItemHeight = (columnWidth * heightRatios[ratioIndex]).toInt()
            val sign = item.luckAngleSign

            // Stays 0 when the sign is null or blank, or when the column is no wider than two text
            // gaps.
            var footerHeight = 0
            if (!sign.isNullOrBlank() && footerTextWidth > 0) {
                val paint = TextPaint().apply {
                    isAntiAlias = true
                    textSize = signTextSize
                    typeface = Typeface.DEFAULT_BOLD
                }
                val metrics = paint.fontMetrics
                // ascent is negative, so descent minus ascent plus leading is the full line
                // height, rounded up.
                val oneLineHeight = kotlin.math.ceil(
                    (metrics.descent - metrics.ascent + metrics.leading).toDouble()
                ).toInt()

                val layout = StaticLayout.Builder.obtain(
                    sign, 0, sign.length, paint, footerTextWidth
                )
                    .setMaxLines(3)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setIncludePad(false)
                    .build()
                var textHeight = layout.height
                // At density 3 with a 500px column: textGap is 27, the footer cap is 180 and the
                // text width is 446; a sign that measures 200px is clamped to 180, a ratio of 1.55
                // gives a 775px album, and the item height is 27 + 775 + 180 + 108 = 1090.
                if (textHeight > maxFooterHeight) {
                    textHeight = maxFooterHeight
                }
                if (textHeight >= oneLineHeight) {
                    footerHeight = textHeight
                } else {
                    footerHeight = oneLineHeight
                }
            }

            resultItems.add(item.copy(
                albumHeightPx = albumItemHeight,
                footerHeightPx = footerHeight,
                totalHeightPx = textGap + albumItemHeight + footerHeight + bottomPadding
            ))
        }

        return resultItems
    }
}
