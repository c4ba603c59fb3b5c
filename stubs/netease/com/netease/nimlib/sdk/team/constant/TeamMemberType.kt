// Stand-in for the NIM team member type of the older team API (0 normal, 1 owner, 2 manager, 3 applying).
package com.netease.nimlib.sdk.team.constant

enum class TeamMemberType(val value: Int) { Normal(0), Owner(1), Manager(2), Apply(3) }
