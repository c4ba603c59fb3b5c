// Stand-in for the NIM SDK's NOS upload token (bucket, object, token, expiry), kept as JSON text between uploads.
package com.netease.nimlib.net.nos.upload.model

import org.json.JSONObject

class UploadToken(val bucket: String, val objectName: String, val token: String, val expireTime: Long) {
    companion object {
        @JvmStatic fun parse(text: String): UploadToken? = try {
            JSONObject(text).run { UploadToken(getString("bucket"), getString("object"), getString("token"), optLong("expire")) }
        } catch (e: Exception) { null }

        @JvmStatic fun serialize(t: UploadToken?): String? = t?.let {
            JSONObject().put("bucket", it.bucket).put("object", it.objectName).put("token", it.token).put("expire", it.expireTime).toString()
        }
    }
}
