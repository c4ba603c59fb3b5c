// Stand-in for the NIM v2 team member, and a join action (application or invitation) on a team.
package com.netease.nimlib.sdk.v2.team.model

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamMemberRole
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType

interface V2NIMTeamMember {
    val teamId: String?
    val teamType: V2NIMTeamType?
    val accountId: String?
    val memberRole: V2NIMTeamMemberRole?
    val teamNick: String?
    val serverExtension: String?
    val joinTime: Long
    val updateTime: Long
    val invitorAccountId: String?
    val followAccountIds: List<String>?
    val isInTeam: Boolean
    val isChatBanned: Boolean
}

data class V2NIMTeamJoinActionInfo(val actionType: Int, val teamId: String, val teamType: V2NIMTeamType, val operatorAccountId: String?, val postscript: String?, val timestamp: Long)
