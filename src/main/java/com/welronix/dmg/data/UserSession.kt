/*
 * Holds one user's profile and session data, read from JSON under the keys named in each
 * SerializedName annotation. Every field is a nullable String except the album list. It adds a
 * one-line log summary and a check for whether the avatar or sex is still missing. It also
 * normalizes flags by passing values to DmgFlag.normalize, either from its own fields or, through
 * the companion, from raw strings. All fields are read-only, so instances share no mutable state.
 */
package com.welronix.dmg.data

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing JSON key leaves that field null. Counts, flags and
 * numbers are kept as the strings received rather than parsed.
 */
data class UserSession(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("userToken") val userToken: String? = null,
    @SerializedName("userNickName") val userNickName: String? = null,
    @SerializedName("userAccount") val userAccount: String? = null,
    @SerializedName("userPassword") val userPassword: String? = null,
    @SerializedName("userAge") val userAge: String? = null,
    @SerializedName("userSex") val userSex: String? = null,
    @SerializedName("userAvatar") val userAvatar: String? = null,
    @SerializedName("userCity") val userCity: String? = null,
    @SerializedName("userProvince") val userProvince: String? = null,
    @SerializedName("userMobile") val userMobile: String? = null,
    @SerializedName("userVipType") val userVipType: String? = null,
    @SerializedName("staticMode") val staticMode: String? = null,
    @SerializedName("userSign") val userSign: String? = null,
    @SerializedName("userIsAuth") val userIsAuth: String? = null,
    @SerializedName("userHeight") val userHeight: String? = null,
    @SerializedName("userWeight") val userWeight: String? = null,
    @SerializedName("userJob") val userJob: String? = null,
    @SerializedName("userWechat") val userWechat: String? = null,
    @SerializedName("userQq") val userQq: String? = null,
    @SerializedName("userAlbum") val userAlbum: List<SerFile>? = null,
    @SerializedName("loginTime") val loginTime: String? = null,
    @SerializedName("distance") val distance: String? = null,
    @SerializedName("userIsLike") val userIsLike: String? = null,
    @SerializedName("userLikeOthersNumber") val userLikeOthersNumber: String? = null,
    @SerializedName("userLikeNumber") val userLikeNumber: String? = null,
    @SerializedName("userPraiseNumber") val userPraiseNumber: String? = null,
    @SerializedName("userDynamicNumber") val userDynamicNumber: String? = null,
) {
    /** Log-safe summary: token and password are reported only by length. */
    fun formatForLog(): String = buildString {
        // A null field prints as its key with nothing after it. For example, a null nickname
        // yields ", nick=,", which looks the same as an empty nickname.
        append("userId=").append(userId ?: "")
        append(", account=").append(userAccount ?: "")
        append(", nick=").append(userNickName ?: "")
        append(", sex=").append(userSex ?: "")
        append(", age=").append(userAge ?: "")
        append(", mobile=").append(userMobile ?: "")
        append(", avatar=").append(userAvatar ?: "")
        append(", city=").append(userCity ?: "")
        append(", province=").append(userProvince ?: "")
        append(", sign=").append(userSign ?: "")
        append(", job=").append(userJob ?: "")
        append(", height=").append(userHeight ?: "")
        append(", weight=").append(userWeight ?: "")
        append(", wechat=").append(userWechat ?: "")
        append(", qq=").append(userQq ?: "")
        append(", vip=").append(userVipType ?: "")
        append(", auth=").append(userIsAuth ?: "")
        append(", staticMode=").append(staticMode ?: "")
        // Only the album's size is logged, and a null list reports 0, the same as an empty one.
        append(", albumCount=").append(userAlbum?.size ?: 0)
        append(", likeNum=").append(userLikeNumber ?: "")
        append(", praiseNum=").append(userPraiseNumber ?: "")
        append(", dynamicNum=").append(userDynamicNumber ?: "")
        // A null token also reports 0 here, so a missing token and an empty token look the same.
        append(", tokenLen=").append(userToken?.length ?: 0)
        append(", pwdLen=").append(userPassword?.length ?: 0)
    }

    // Returns true when either field is null, empty or only whitespace. For example, an avatar of
    // " " with a sex of "1" returns true.
    fun needsProfileComplete(): Boolean = userAvatar.isNullOrBlank() || userSex.isNullOrBlank()

    fun normalizedIsAuth(): String? = DmgFlag.normalize(userIsAuth)
    fun normalizedIsLike(): String? = DmgFlag.normalize(userIsLike)

    companion object {
        // Gives the same result as the instance methods for the same input, but needs no session
        // object.
        fun normalizeIsAuth(raw: String?): String? = DmgFlag.normalize(raw)

        fun normalizeIsLike(raw: String?): String? = DmgFlag.normalize(raw)
    }
}
