// Stand-in for the UIKit core's user info wrapper (account id plus the NIM user, if known).
package com.netease.yunxin.kit.corekit.im2.model;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;

public class V2UserInfo {
    private final String accountId;
    private final V2NIMUser user;

    public V2UserInfo(String accountId, V2NIMUser user) {
        this.accountId = accountId;
        this.user = user;
    }

    public String getAccountId() { return accountId; }

    public String getUserInfoName() {
        String name = user == null ? null : user.getName();
        return name == null ? "" : name;
    }

    public String getAvatar() { return user == null ? null : user.getAvatar(); }
}
