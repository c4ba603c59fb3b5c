package com.welronix.dmg.data

import com.google.gson.annotations.SerializedName

/** 圈子话题条目 */
data class ThemeTopicItem(
    @SerializedName("circleId")
    val circleId: String? = null,
    @SerializedName("circleName")
    val circleName: String? = null,
    @SerializedName("circleDesc")
    val circleDesc: String? = null,
    @SerializedName("circleUrl")
    val circleUrl: String? = null,
    @SerializedName("circleReadNumber")
    val circleReadNumber: String? = null,
    @SerializedName("circleTalkNumber")
    val circleTalkNumber: String? = null,
)
