/*
 * Holds one team member in the shape the V2 member interface exposes, filled either through its
 * setters or by copying from a normal-team or super-team member object. The two static factories
 * read the same fields from their source, stamp the team type that matches the factory, and turn
 * the source role into a role enum, so callers get one shape for both kinds of team. Getters
 * return exactly what was last set, with no validation or derived values; the only normalisation
 * is that a null nickname becomes an empty string. toString leaves out nickname and server
 * extension unless sensitive logging is on.
 */
package com.netease.nimlib.v2.team.member;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamMemberRole;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.superteam.SuperTeamMemberImpl;
import com.netease.nimlib.team.TeamMemberImpl;

import java.util.List;

public class TeamMemberInfo implements V2NIMTeamMember {
    private String accountId;
    private boolean chatBanned;
    private long joinTime;
    private String invitorAccountId;
    private boolean inTeam;

    private long updateTime;

    private String teamId;

    private V2NIMTeamType teamType;

    private V2NIMTeamMemberRole memberRole;

    private String teamNick;

    private String serverExtension;

    /**
     * Copied from the source member's getBits and shown in toString; this class does not interpret
     * the individual bits.
     */
    private long bits;

    /**
     * Keeps the exact list reference passed in, since neither the setter nor the getter copies it,
     * so later changes to that list by its owner show through getFollowAccountIds.
     */
    private List<String> followAccountIds;

    public void setFollowAccountIds(List<String> followAccountIds) {
        this.followAccountIds = followAccountIds;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setTeamNick(String teamNick) {
        // Null becomes an empty string, so once this setter has run getTeamNick never returns
        // null, whatever the source member held; before any call the field is still null.
        if (teamNick == null) {
            teamNick = "";
        }
        this.teamNick = teamNick;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public void setInvitorAccountId(String invitorAccountId) { this.invitorAccountId = invitorAccountId; }

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public List<String> getFollowAccountIds() {
        return followAccountIds;
    }

    @Override
    public String getInvitorAccountId() {
        return invitorAccountId;
    }

    @Override
    public long getJoinTime() {
        return joinTime;
    }

    @Override
    public V2NIMTeamMemberRole getMemberRole() {
        return memberRole;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public String getTeamId() {
        return teamId;
    }

    @Override
    public String getTeamNick() {
        return teamNick;
    }

    @Override
    public V2NIMTeamType getTeamType() {
        return teamType;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public boolean isChatBanned() {
        return chatBanned;
    }

    @Override
    public boolean isInTeam() {
        return inTeam;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("V2NIMTeamMember{");
        sb.append("teamId='").append(teamId).append('\'');
        sb.append(", teamType=").append(teamType);
        sb.append(", accountId='").append(accountId).append('\'');
        sb.append(", memberRole=").append(memberRole);
        sb.append(", joinTime=").append(joinTime);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", invitorAccountId='").append(invitorAccountId).append('\'');
        sb.append(", inTeam=").append(inTeam);
        sb.append(", chatBanned=").append(chatBanned);
        sb.append(", bits=").append(bits);
        sb.append(", followAccountIds=").append(followAccountIds);
        // User-written nickname and extension are appended only when sensitive logging is enabled,
        // so ordinary logs of this object omit them while every other field is always printed.
        if (LogSwitch.isSensitiveLogEnabled()) {
            sb.append(", teamNick='").append(teamNick).append('\'');
            sb.append(", serverExtension='").append(serverExtension).append('\'');
        }
        sb.append('}');
        return sb.toString();
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setTeamType(V2NIMTeamType teamType) {
        this.teamType = teamType;
    }

    public void setChatBanned(boolean chatBanned) {
        this.chatBanned = chatBanned;
    }

    public void setBits(long bits) {
        this.bits = bits;
    }

    public void setMemberRole(V2NIMTeamMemberRole memberRole) {
        this.memberRole = memberRole;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setInTeam(boolean inTeam) {
        this.inTeam = inTeam;
    }

    /**
     * A null input gives a null result rather than an empty object, so callers must null-check
     * what comes back.
     */
    public static TeamMemberInfo fromTeamMember(TeamMemberImpl teamMember) {
        if (teamMember == null) {
            return null;
        }
        TeamMemberInfo teamMemberInfo = new TeamMemberInfo();
        teamMemberInfo.setTeamId(teamMember.getTid());
        // The team type comes from which factory is called, not from the source object;
        // fromSuperTeamMember sets the super type instead.
        teamMemberInfo.setTeamType(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL);
        teamMemberInfo.setAccountId(teamMember.getAccount());
        // A null source role is looked up as value 0 instead of leaving memberRole null, so the
        // result then depends on what typeOfValue returns for 0; otherwise the numeric value
        // passes through unchanged, e.g. a role whose getValue() is 2 is looked up as 2.
        teamMemberInfo.setMemberRole(V2NIMTeamMemberRole.typeOfValue(teamMember.getType() == null ? 0 : teamMember.getType().getValue()));
        teamMemberInfo.setTeamNick(teamMember.getTeamNick());
        // Normal-team members expose their extension through getExtensionString, whereas the
        // super-team factory reads getExtension; both end up in serverExtension.
        teamMemberInfo.setServerExtension(teamMember.getExtensionString());
        teamMemberInfo.setJoinTime(teamMember.getJoinTime());
        teamMemberInfo.setUpdateTime(teamMember.getUpdateTime());
        teamMemberInfo.setInvitorAccountId(teamMember.getInvitorAccid());
        teamMemberInfo.setInTeam(teamMember.isInTeam());
        // The source mute flag is what becomes chatBanned.
        teamMemberInfo.setChatBanned(teamMember.isMute());
        teamMemberInfo.setBits(teamMember.getBits());
        teamMemberInfo.setFollowAccountIds(teamMember.getFollowAccountIds());
        return teamMemberInfo;
    }

    public static TeamMemberInfo fromSuperTeamMember(SuperTeamMemberImpl superTeamMember) {
        if (superTeamMember == null) {
            return null;
        }
        TeamMemberInfo teamMemberInfo = new TeamMemberInfo();
        teamMemberInfo.setTeamId(superTeamMember.getTid());
        teamMemberInfo.setTeamType(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER);
        teamMemberInfo.setAccountId(superTeamMember.getAccount());
        // Same null-to-0 role lookup as the normal-team factory.
        teamMemberInfo.setMemberRole(V2NIMTeamMemberRole.typeOfValue(superTeamMember.getType() == null ? 0 : superTeamMember.getType().getValue()));
        teamMemberInfo.setTeamNick(superTeamMember.getTeamNick());
        teamMemberInfo.setServerExtension(superTeamMember.getExtension());
        teamMemberInfo.setJoinTime(superTeamMember.getJoinTime());
        teamMemberInfo.setUpdateTime(superTeamMember.getUpdateTime());
        teamMemberInfo.setInvitorAccountId(superTeamMember.getInvitorAccid());
        teamMemberInfo.setInTeam(superTeamMember.isInTeam());
        teamMemberInfo.setChatBanned(superTeamMember.isMute());
        teamMemberInfo.setBits(superTeamMember.getBits());
        teamMemberInfo.setFollowAccountIds(superTeamMember.getFollowAccountIds());
        return teamMemberInfo;
    }
}
