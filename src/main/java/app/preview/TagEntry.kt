package app.preview

import android.widget.ImageView
import com.welronix.dmg.data.DravenoItem

/**
 * 标签数据类
 */
data class TagEntry(
    val view: ImageView,
    var point: Vec3,
    val hole: DravenoItem
)
