// Stand-in for the NIM SDK's stored member of a super team (its extension is read as getExtension).
package com.netease.nimlib.superteam

import com.netease.nimlib.team.TeamMemberImpl

class SuperTeamMemberImpl : TeamMemberImpl() {
    val extension: String? get() = extensionString
}
