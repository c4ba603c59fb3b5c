// Stand-in for the NIM v2 team (only what the kit reads; the stand-in cloud has no teams).
package com.netease.nimlib.sdk.v2.team.model

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType

class V2NIMTeam(val teamId: String, val teamType: V2NIMTeamType, val serverExtension: String?)
