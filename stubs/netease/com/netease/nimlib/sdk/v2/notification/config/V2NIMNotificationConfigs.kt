// Stand-in for the NIM v2 custom notification configs (offline keeping, push, antispam, routing).
package com.netease.nimlib.sdk.v2.notification.config

data class V2NIMNotificationConfig(val offlineEnabled: Boolean = true, val unreadEnabled: Boolean = true)

data class V2NIMNotificationPushConfig(val pushEnabled: Boolean = true, val pushContent: String? = null, val pushPayload: String? = null)

data class V2NIMNotificationAntispamConfig(val antispamEnabled: Boolean = true, val antispamCustomNotification: String? = null)

data class V2NIMNotificationRouteConfig(val routeEnabled: Boolean = true, val routeEnvironment: String? = null)
