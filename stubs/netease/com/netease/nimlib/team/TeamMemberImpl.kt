// Stand-in for the NIM SDK's stored member of a normal team, as the older team API keeps it.
package com.netease.nimlib.team

import com.netease.nimlib.sdk.team.constant.TeamMemberType

open class TeamMemberImpl {
    var tid: String? = null
    var account: String? = null
    var type: TeamMemberType? = null
    var teamNick: String? = null
    var extensionString: String? = null
    var joinTime = 0L
    var updateTime = 0L
    var invitorAccid: String? = null
    var isInTeam = true
    var isMute = false
    var bits = 0L
    var followAccountIds: List<String>? = null
}
