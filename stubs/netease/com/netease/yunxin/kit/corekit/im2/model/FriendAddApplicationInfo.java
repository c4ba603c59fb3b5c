// Stand-in for the UIKit core's friend request item (the NIM application plus the two users' info).
package com.netease.yunxin.kit.corekit.im2.model;

import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;

public class FriendAddApplicationInfo {
    private final String operatorAccountId;
    private final String applicantAccountId;
    private final String recipientAccountId;
    private final String postscript;
    private final V2NIMFriendAddApplicationStatus status;
    private final long timestamp;
    private final V2NIMFriendAddApplication nimApplication;
    private final boolean unread;
    private V2UserInfo applicantUserInfo;
    private V2UserInfo operatorUserInfo;

    public FriendAddApplicationInfo(String operatorAccountId, String applicantAccountId, String recipientAccountId,
            String postscript, V2NIMFriendAddApplicationStatus status, long timestamp,
            V2NIMFriendAddApplication nimApplication, boolean unread) {
        this.operatorAccountId = operatorAccountId;
        this.applicantAccountId = applicantAccountId;
        this.recipientAccountId = recipientAccountId;
        this.postscript = postscript;
        this.status = status;
        this.timestamp = timestamp;
        this.nimApplication = nimApplication;
        this.unread = unread;
        this.applicantUserInfo = new V2UserInfo(applicantAccountId, null);
        this.operatorUserInfo = new V2UserInfo(operatorAccountId, null);
    }

    public String getOperatorAccountId() { return operatorAccountId; }
    public String getApplicantAccountId() { return applicantAccountId; }
    public String getRecipientAccountId() { return recipientAccountId; }
    public String getPostscript() { return postscript; }
    public V2NIMFriendAddApplicationStatus getStatus() { return status; }
    public long getTimestamp() { return timestamp; }
    public V2NIMFriendAddApplication getNimApplication() { return nimApplication; }
    public boolean getUnread() { return unread; }
    public V2UserInfo getApplicantUserInfo() { return applicantUserInfo; }
    public void setApplicantUserInfo(V2UserInfo info) { applicantUserInfo = info; }
    public V2UserInfo getOperatorUserInfo() { return operatorUserInfo; }
    public void setOperatorUserInfo(V2UserInfo info) { operatorUserInfo = info; }
}
