/*
 * Forwards a click, with the context, team id, title and count stored at construction, to the Fun
 * pop item factory when kind is 0 and to PopItemFactory.b otherwise.
 */
package app.teams;

import android.content.Context;
import android.view.View;

import com.netease.yunxin.kit.conversationkit.local.ui.fun.FunPopItemFactory;
import com.netease.yunxin.kit.conversationkit.local.ui.normal.PopItemFactory;

public final class CreateTeamClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;
    public final int teamId;
    public final String title;
    public final int count;

    /**
     * Argument order differs from the factory calls: title comes before teamId here but after it
     * when forwarded.
     */
    public CreateTeamClickListener(Context context, String title, int teamId, int count, int kind) {
        this.kind = kind;
        this.context = context;
        this.teamId = teamId;
        this.title = title;
        this.count = count;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FunPopItemFactory.a(context, teamId, title, count, view);
                break;
            default:
                PopItemFactory.b(context, teamId, title, count, view);
                break;
        }
    }
}
