package app.contacts

import com.netease.nimlib.sdk.v2.friend.V2NIMFriend

/**
 * Friend item: `data` — the original [V2NIMFriend] (drives per-user click routing).
 */
data class Friend(val data: V2NIMFriend) : ContactListItem()
