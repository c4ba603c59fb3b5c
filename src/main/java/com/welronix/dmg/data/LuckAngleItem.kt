package com.welronix.dmg.data

import com.google.gson.annotations.SerializedName

/**
 * 列表接口的单条 JSON 对应模型。
 * 附带各区域的像素高度，供布局使用。
 */
data class LuckAngleItem(
    @SerializedName("luckAngleAlbumFirst") val luckAngleAlbumFirst: String? = null,
    @SerializedName("luckAngleAvatar") val luckAngleAvatar: String? = null,
    @SerializedName("luckAngleSign") val luckAngleSign: String? = null,
    @SerializedName("luckAngleNickName") val luckAngleNickName: String? = null,
    @SerializedName("userId") val userId: String? = null,
    /** 服务端字段。 */
    @SerializedName("userIsLike") val userIsLike: String? = null,
    /** 图片区域高度 */
    var albumHeightPx: Int = 0,
    /** 签名区域高度 */
    var signHeightPx: Int = 0,
    /** 底部栏高度 */
    var footerHeightPx: Int = 0,
    /** 总高度 */
    var totalHeightPx: Int = 0,
)
