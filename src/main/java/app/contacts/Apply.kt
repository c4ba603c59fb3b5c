package app.contacts

import com.netease.yunxin.kit.corekit.im2.model.FriendAddApplicationInfo

/**
 * Apply item: `data` — the original [FriendAddApplicationInfo] (drives accept/reject/name lookup).
 */
data class Apply(val data: FriendAddApplicationInfo) : ContactListItem()
