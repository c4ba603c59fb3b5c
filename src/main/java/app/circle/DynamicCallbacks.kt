/*
 * The taps DynamicAdapter hands to the screen that lists dynamics: avatar, like, comment, chat and
 * more. A screen without a chat or more action leaves those two as they are.
 */
package app.circle

import com.welronix.dmg.data.ThemeDynamicItem

interface DynamicCallbacks {
    fun onProfileClick(item: ThemeDynamicItem)
    fun onLikeClick(position: Int, item: ThemeDynamicItem)
    fun onCommentClick(item: ThemeDynamicItem)
    fun onChatClick(item: ThemeDynamicItem) {}
    fun onMoreClick(item: ThemeDynamicItem) {}
}

/** The name the dynamic list screens implement it under. */
typealias DynamicActionListener = DynamicCallbacks
