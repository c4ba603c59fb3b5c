// Stand-in for the NIM v2 setting listener (every callback optional).
package com.netease.nimlib.sdk.v2.setting;

import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

public interface V2NIMSettingListener {
    default void onTeamMessageMuteModeChanged(String teamId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode muteMode) {}

    default void onP2PMessageMuteModeChanged(String accountId, V2NIMP2PMessageMuteMode muteMode) {}

    default void onPushMobileOnDesktopOnline(boolean need) {}
}
