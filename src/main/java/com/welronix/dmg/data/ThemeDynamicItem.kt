/*
 * Gson model for one dynamic entry as the API returns it, with its poster's profile, an optional
 * circle, comments and attached files. Every field is nullable and defaults to null, so a key
 * missing from the JSON leaves that field null. Counts, flags, age and sex are kept as raw
 * strings, so callers must convert and check them themselves.
 */
package com.welronix.dmg.data

import com.google.gson.annotations.SerializedName

data class ThemeDynamicItem(
    @SerializedName("dynamicId") val dynamicId: String? = null,
    @SerializedName("dynamicContent") val dynamicContent: String? = null,
    @SerializedName("dynamicPraiseNumber") val dynamicPraiseNumber: String? = null,
    @SerializedName("dynamicIsPraise") val dynamicIsPraise: String? = null,
    @SerializedName("dynamicType") val dynamicType: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("userNickName") val userNickName: String? = null,
    @SerializedName("userAvatar") val userAvatar: String? = null,
    @SerializedName("userAge") val userAge: String? = null,
    @SerializedName("userSex") val userSex: String? = null,
    @SerializedName("userCity") val userCity: String? = null,
    @SerializedName("circle") val circle: ThemeTopicItem? = null,
    @SerializedName("dynamicComments") val dynamicComments: List<ThemeDynamicCommentItem>? = null,
    @SerializedName("dynamicFileData") val dynamicFileData: List<SerFile>? = null,
)
