// Stand-in for the NIM v2 auth models (kick-offline detail, login client).
package com.netease.nimlib.sdk.v2.auth.model

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMKickedOfflineReason
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType

class V2NIMKickedOfflineDetail(
    val reason: V2NIMKickedOfflineReason?,
    val reasonDesc: String?,
    val clientType: V2NIMLoginClientType?,
    val customClientType: Int,
)

class V2NIMLoginClient(
    val type: V2NIMLoginClientType?,
    val os: String?,
    val timestamp: Long,
    val clientId: String?,
)
