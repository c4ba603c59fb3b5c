package app.online.ui

import android.view.View

/**
 * 信息流广告插入位置：在哪条用户之前、控件与固定高度。
 */
data class InfoFlowPlacement(
    var beforeUserIndex: Int,
    val view: View,
    val heightPx: Int,
)
