// Stand-in for the NIM v2 team (what the kit reads; NimCloud's team store creates them).
package com.netease.nimlib.sdk.v2.team.model

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType

class V2NIMTeam(
    val teamId: String, val teamType: V2NIMTeamType, val serverExtension: String?,
    val name: String? = null, val ownerAccountId: String? = null, val avatar: String? = null, val memberCount: Int = 0,
)
