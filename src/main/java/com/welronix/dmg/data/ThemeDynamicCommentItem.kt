package com.welronix.dmg.data

import com.google.gson.annotations.SerializedName

/** 动态评论。 */
data class ThemeDynamicCommentItem(
    @SerializedName("commentId") val commentId: String? = null,
    @SerializedName("commentText") val commentText: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("userNickname") val userNickname: String? = null,
)
