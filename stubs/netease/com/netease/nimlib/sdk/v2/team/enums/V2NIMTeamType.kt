// Stand-in for the NIM v2 team type.
package com.netease.nimlib.sdk.v2.team.enums

enum class V2NIMTeamType { V2NIM_TEAM_TYPE_INVALID, V2NIM_TEAM_TYPE_NORMAL, V2NIM_TEAM_TYPE_SUPER }
