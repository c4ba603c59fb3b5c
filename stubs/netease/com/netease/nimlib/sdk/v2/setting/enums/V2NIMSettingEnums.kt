// Stand-in for the NIM v2 mute modes.
package com.netease.nimlib.sdk.v2.setting.enums

enum class V2NIMP2PMessageMuteMode { V2NIM_P2P_MESSAGE_MUTE_MODE_OFF, V2NIM_P2P_MESSAGE_MUTE_MODE_ON }

enum class V2NIMTeamMessageMuteMode { V2NIM_TEAM_MESSAGE_MUTE_MODE_OFF, V2NIM_TEAM_MESSAGE_MUTE_MODE_ON, V2NIM_TEAM_MESSAGE_MUTE_MODE_NORMAL_ON }
