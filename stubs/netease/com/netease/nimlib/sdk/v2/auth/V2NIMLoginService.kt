// Stand-in for the NIM v2 login service: the state the app reads (served by NimCloud).
package com.netease.nimlib.sdk.v2.auth

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient

interface V2NIMLoginService {
    val loginUser: String?
    val loginStatus: V2NIMLoginStatus?
    val connectStatus: V2NIMConnectStatus?
    val loginClients: List<V2NIMLoginClient>?
    val currentLoginClient: V2NIMLoginClient?
    val kickedOfflineDetail: V2NIMKickedOfflineDetail?
}
