/*
 * One album entry with a file type, url and attribution, all optional for Gson.
 */
package com.welronix.dmg.data

import com.google.gson.annotations.SerializedName

data class SerFile(
    @SerializedName("fileType") val fileType: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("attribution") val attribution: String? = null,
)
