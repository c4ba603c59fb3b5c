/*
 * Wraps the handling of a ResultInfo as a one-argument Kotlin function. It forwards the result,
 * with the members, name and context captured at construction, to the Fun factory when kind is 0
 * and to the Normal factory otherwise.
 */
package app.teams;

import android.content.Context;

import com.netease.yunxin.kit.common.ui.photo.ResultInfo;
import com.netease.yunxin.kit.conversationkit.local.ui.fun.FunCreateTeamFactory;
import com.netease.yunxin.kit.conversationkit.local.ui.normal.NormalCreateTeamFactory;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CreateTeamResultFunction implements Function1 {
    public final int kind;
    public final List members;
    public final String name;
    public final Context context;

    public CreateTeamResultFunction(List members, String name, Context context, int kind) {
        this.kind = kind;
        this.members = members;
        this.name = name;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // obj must be the common.ui.photo ResultInfo, not the corekit type, or the cast
                // throws.
                return FunCreateTeamFactory.c(members, name, context, (ResultInfo) obj);
            default:
                return NormalCreateTeamFactory.c(members, name, context, (ResultInfo) obj);
        }
    }
}
