// Stand-in for the NIM v2 custom notification and its configs.
package com.netease.nimlib.sdk.v2.notification

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationAntispamConfig
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationConfig
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationPushConfig
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationRouteConfig

interface V2NIMCustomNotification {
    val senderId: String?
    val receiverId: String?
    val conversationType: V2NIMConversationType?
    val timestamp: Long
    val content: String?
    val notificationConfig: V2NIMNotificationConfig?
    val pushConfig: V2NIMNotificationPushConfig?
    val antispamConfig: V2NIMNotificationAntispamConfig?
    val routeConfig: V2NIMNotificationRouteConfig?
}
