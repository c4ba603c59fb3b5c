/*
 * Sends a click to a static handler on one of several chat view holders, chosen by the type code
 * given at construction. The handlers receive only the clicked view and no holder instance.
 */
package app.dialog;

import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder.ChatRichTextMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder.ChatTextMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatAIMessageViewHolder;

import java.util.ArrayList;

public final class ChatSelectClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Types 1 and 2 go to the fun-package holders and 3 to 5 to the
     * normal-package holders. Type 0, and any value outside 0 to 5, returns without calling a
     * handler.
     */
    public final int type;

    public ChatSelectClickListener(int type) {
        this.type = type;
    }

    private final void onNoAction(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    // No action besides reading the dialog stack.
                    ArrayList dialogStack = AlertManager.dialogStack;
                    return;
                }
            case 1:
                ChatRichTextMessageViewHolder.n(view);
                return;
            case 2:
                ChatTextMessageViewHolder.p(view);
                return;
            case 3:
                ChatAIMessageViewHolder.o(view);
                return;
            case 4:
                // This class has the same simple name as the one in case 1 but comes from the
                // normal package, so it is written fully qualified.
                com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatRichTextMessageViewHolder.o(view);
                return;
            case 5:
                com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatTextMessageViewHolder.s(view);
                return;
            default:
                return;
        }
    }
}
