// Stand-in for the chat kit's input-menu customisation hook.
package com.netease.yunxin.kit.chatkit.ui;

import com.netease.yunxin.kit.common.ui.action.ActionItem;
import java.util.List;

public interface IChatInputMenu {
    List<ActionItem> customizeInputBar(List<ActionItem> actionItemList);

    List<ActionItem> customizeInputMore(List<ActionItem> actionItemList);
}
