/*
 * Immutable profile and contact record mapped by Gson. Every field is a nullable String that
 * defaults to null, so keys absent from the JSON stay null. Serializable lets instances be passed
 * through Java serialization.
 */
package com.welronix.dmg.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DravenoUser(
    @SerializedName("userAvatar") val userAvatar: String? = null,
    @SerializedName("userNickName") val userNickName: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("userAge") val userAge: String? = null,
    @SerializedName("userHeight") val userHeight: String? = null,
    @SerializedName("userSex") val userSex: String? = null,
    @SerializedName("userCity") val userCity: String? = null,
    @SerializedName("userMobile") val userMobile: String? = null,
    @SerializedName("userIsAuth") val userIsAuth: String? = null,
    @SerializedName("userWechat") val userWechat: String? = null,
    @SerializedName("userQq") val userQq: String? = null
) : Serializable
