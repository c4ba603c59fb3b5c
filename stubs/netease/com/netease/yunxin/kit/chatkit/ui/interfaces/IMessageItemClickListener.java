// Stand-in for the chat kit's message-row click listener.
package com.netease.yunxin.kit.chatkit.ui.interfaces;

import android.view.View;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

public interface IMessageItemClickListener {
    default boolean onUserIconClick(View view, int position, ChatMessageBean messageInfo) {
        return false;
    }
}
