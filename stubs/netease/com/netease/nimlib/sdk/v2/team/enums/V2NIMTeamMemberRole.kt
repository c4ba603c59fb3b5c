// Stand-in for the NIM v2 team member role (0 normal, 1 owner, 2 manager).
package com.netease.nimlib.sdk.v2.team.enums

enum class V2NIMTeamMemberRole(val value: Int) {
    V2NIM_TEAM_MEMBER_ROLE_NORMAL(0), V2NIM_TEAM_MEMBER_ROLE_OWNER(1), V2NIM_TEAM_MEMBER_ROLE_MANAGER(2);

    companion object {
        @JvmStatic fun typeOfValue(value: Int): V2NIMTeamMemberRole = entries.firstOrNull { it.value == value } ?: V2NIM_TEAM_MEMBER_ROLE_NORMAL
    }
}
