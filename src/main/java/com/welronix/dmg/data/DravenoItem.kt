package com.welronix.dmg.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** 单条树洞；图片为对象数组 */
data class DravenoItem(
    @SerializedName("draveNoId")
    val draveNoId: String? = null,
    @SerializedName("draveNoPic")
    val draveNoPic: List<SerFile>? = null,
    @SerializedName("draveNoText")
    val draveNoText: String? = null,
    @SerializedName("userCity")
    val userCity: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("userSex")
    val userSex: String? = null,
    @SerializedName("user")
    val user: DravenoUser? = null,
    @SerializedName("draveNoChat")
    val draveNoChat: String? = null,
) : Serializable {

    /** 取首图 URL（为空时返回 null） */
    fun firstPicUrl(): String? = draveNoPic?.firstOrNull()?.url?.takeUnless { it.isBlank() }

    /** 所有图片 URL */
    fun picUrls(): List<String> = draveNoPic?.mapNotNull { it.url?.takeUnless { url -> url.isBlank() } } ?: emptyList()

    /** 性别：优先内层 user，回退顶层 */
    fun resolvedSex(): String? = user?.userSex?.takeUnless { it.isBlank() }
        ?: userSex

    /** 城市：优先内层 user，回退顶层 */
    fun resolvedCity(): String? = user?.userCity?.takeUnless { it.isBlank() }
        ?: userCity?.takeUnless { it.isBlank() }

    /** 作者 id：优先内层 user，回退顶层 */
    fun resolvedUserId(): String? = user?.userId?.takeUnless { it.isBlank() }
        ?: userId
}
