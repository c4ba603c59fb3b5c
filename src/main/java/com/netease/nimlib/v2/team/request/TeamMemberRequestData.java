/*
 * Bundles what a team-member request carries: the team identity, the AdFetchRequest transaction
 * and the account ids, all set only by the constructor and exposed through getters.
 */
package com.netease.nimlib.v2.team.request;

import com.netease.nimlib.request.AdFetchRequest;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

import java.util.List;

public class TeamMemberRequestData {

    private AdFetchRequest transaction;
    private TeamIdentity teamIdentity;
    private List<String> accountIds;

    /**
     * The identity parameter is called teamKey but is a TeamIdentity, and toString labels it the
     * same way; the account list is kept by reference.
     */
    public TeamMemberRequestData(TeamIdentity teamKey, AdFetchRequest transaction, List<String> accountIds) {
        this.teamIdentity = teamKey;
        this.transaction = transaction;
        this.accountIds = accountIds;
    }

    /**
     * Delegates to the team identity and returns null when none was given, so callers can read id
     * and type without checking the identity first; getTeamType does the same.
     */
    public String getTeamId() {
        if (teamIdentity == null) {
            return null;
        }
        return teamIdentity.getTeamId();
    }

    public V2NIMTeamType getTeamType() {
        if (teamIdentity == null) {
            return null;
        }
        return teamIdentity.getTeamType();
    }

    public TeamIdentity getTeamIdentity() {
        return teamIdentity;
    }

    public AdFetchRequest getTransaction() {
        return transaction;
    }

    public List<String> getAccountIds() {
        return accountIds;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("V2TeamMemberRequestData{");
        sb.append("teamKey=").append(teamIdentity);
        sb.append(", transaction=").append(transaction);
        sb.append(", accountIds=").append(accountIds);
        sb.append('}');
        return sb.toString();
    }
}
