// Stand-in for the NIM SDK's team identity: a team key together with the team's type.
package com.netease.nimlib.v2.team.request;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

public class TeamIdentity extends TeamKey {
    private final V2NIMTeamType teamType;

    public TeamIdentity(String teamId, V2NIMTeamType teamType) {
        super(teamId);
        this.teamType = teamType;
    }

    public String getTeamId() {
        return isStringBased() ? getRawId() : String.valueOf(getNumericId());
    }

    public V2NIMTeamType getTeamType() {
        return teamType;
    }

    @Override
    public String toString() {
        return getKey() + "/" + teamType;
    }
}
