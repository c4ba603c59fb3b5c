/*
 * A mutable value holder behind the V2NIMCustomNotification interface: callers fill it through the
 * public setters, and readers get the same values back through the interface getters. No field is
 * validated, defaulted or copied, so anything never set stays null, or 0 for the timestamp, and
 * each getter returns whatever reference was stored last. toString builds the same field sequence
 * in one of two ways, chosen by whether NimLog is enabled.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationAntispamConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationPushConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationRouteConfig;

import report.AdReportHelper;

/**
 * 自定义通知事件消息
 */
public class CustomNotificationImpl implements V2NIMCustomNotification {

    private String senderId;

    private String receiverId;

    private V2NIMConversationType conversationType;

    /**
     * Stays 0 until setTimestamp is called, and nothing here enforces a unit or a range.
     */
    private long timestamp;

    private String content;

    /**
     * The four config objects are stored by reference exactly as passed, and nothing checks them
     * for null. Any later change made to a passed object is therefore seen through its getter.
     */
    private V2NIMNotificationConfig notificationConfig;
    private V2NIMNotificationPushConfig pushConfig;
    private V2NIMNotificationAntispamConfig antispamConfig;
    private V2NIMNotificationRouteConfig routeConfig;

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public V2NIMNotificationAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public V2NIMConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public V2NIMNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    @Override
    public V2NIMNotificationPushConfig getPushConfig() {
        return pushConfig;
    }

    @Override
    public String getReceiverId() {
        return receiverId;
    }

    @Override
    public V2NIMNotificationRouteConfig getRouteConfig() {
        return routeConfig;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // With logging enabled, every field, including the raw content, is joined into the string
        // by plain concatenation, so a null field prints as "null".
        if (NimLog.isEnabled()) {
            return "V2NIMCustomNotification{" +
                    "senderId='" + senderId + '\'' +
                    ", receiverId='" + receiverId + '\'' +
                    ", conversationType=" + conversationType +
                    ", timestamp=" + timestamp +
                    ", content='" + content + '\'' +
                    ", notificationConfig=" + notificationConfig +
                    ", pushConfig=" + pushConfig +
                    ", antispamConfig=" + antispamConfig +
                    ", routeConfig=" + routeConfig +
                    '}';
        }
        // The other branch builds the same labels in the same field order by hand. The difference
        // is that content goes through AdReportHelper.appendWithSuffix, so that helper alone
        // decides how the content appears in this case.
        StringBuilder builder = new StringBuilder("V2NIMCustomNotification{senderId='");
        builder.append(senderId);
        builder.append("', receiverId='");
        builder.append(receiverId);
        builder.append("', conversationType=");
        builder.append(conversationType);
        builder.append(", timestamp=");
        builder.append(timestamp);
        builder.append(", content='");
        // appends the content followed by the next field label
        AdReportHelper.appendWithSuffix(content, builder, "', notificationConfig=");
        // The suffix passed to the helper has already written the notificationConfig label, so
        // appending resumes directly with its value. Reordering these appends would put values
        // under the wrong labels.
        return builder.append(notificationConfig).append(", pushConfig=").append(pushConfig)
                .append(", antispamConfig=").append(antispamConfig)
                .append(", routeConfig=").append(routeConfig).append('}').toString();
    }

    public void setConversationType(V2NIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNotificationConfig(V2NIMNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public void setPushConfig(V2NIMNotificationPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public void setAntispamConfig(V2NIMNotificationAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public void setRouteConfig(V2NIMNotificationRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }
}
