// Stand-in for the conversation kit's row click listener; returning true means the click was handled.
package com.netease.yunxin.kit.conversationkit.local.ui;

import android.content.Context;
import com.netease.yunxin.kit.conversationkit.local.ui.model.ConversationBean;

public interface ItemClickListener {
    default boolean onClick(Context context, ConversationBean data, int position) {
        return false;
    }

    default boolean onAvatarClick(Context context, ConversationBean data, int position) {
        return false;
    }
}
