/*
 * Routes a view click, with the stored context, to one of four pop item handlers chosen by kind.
 */
package app.teams;

import android.content.Context;
import android.view.View;

import com.netease.yunxin.kit.conversationkit.local.ui.fun.FunPopItemFactory;
import com.netease.yunxin.kit.conversationkit.local.ui.normal.PopItemFactory;

public final class PopClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;

    public PopClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 go to FunPopItemFactory c and b, 2 goes to PopItemFactory.a, and any other
        // value, including negatives, goes to PopItemFactory.c.
        switch (kind) {
            case 0:
                FunPopItemFactory.c(context, view);
                break;
            case 1:
                FunPopItemFactory.b(context, view);
                break;
            case 2:
                PopItemFactory.a(context, view);
                break;
            default:
                PopItemFactory.c(context, view);
                break;
        }
    }
}
