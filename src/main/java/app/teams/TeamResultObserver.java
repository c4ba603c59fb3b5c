/*
 * Receives a corekit ResultInfo as a ResultObserver and forwards it, with the name, context and
 * list captured at construction, to the Fun factory when kind is 0 and to the Normal factory for
 * any other value. Nothing is returned to the caller.
 */
package app.teams;

import android.content.Context;

import com.netease.yunxin.kit.conversationkit.local.ui.fun.FunCreateTeamFactory;
import com.netease.yunxin.kit.conversationkit.local.ui.normal.NormalCreateTeamFactory;
import com.netease.yunxin.kit.corekit.model.ResultInfo;
import com.netease.yunxin.kit.corekit.model.ResultObserver;

import java.util.ArrayList;

public final class TeamResultObserver implements ResultObserver {
    public final int kind;
    public final String name;
    public final Context context;
    /**
     * Held by reference, so changes the caller makes to this list before onResult runs are what
     * the factory sees.
     */
    public final ArrayList list;

    public TeamResultObserver(String name, Context context, ArrayList list, int kind) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.list = list;
    }

    @Override
    public final void onResult(ResultInfo resultInfo) {
        switch (kind) {
            case 0:
                FunCreateTeamFactory.a(this.name, this.context, this.list, resultInfo);
                return;
            default:
                NormalCreateTeamFactory.a(this.name, this.context, this.list, resultInfo);
                return;
        }
    }
}
