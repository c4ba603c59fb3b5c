/* Pixel sizes of one online user's cell, computed before binding (app.util.FileUtils.computeLayoutInfo). */
package app.online.ui

import com.welronix.dmg.data.SerFile

data class UserLayoutInfo(
    val cellHeight: Int,
    val signHeight: Int,
    val signWidth: Int,
    val signPadding: Int,
    val photos: List<SerFile>,
    val photoSize: Int,
    val photoWidth: Int,
    val photoHeight: Int,
    val photoGap: Int,
)
