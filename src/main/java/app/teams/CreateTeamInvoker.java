/*
 * Wraps team creation as a two-argument Kotlin function. kind 0 calls the Fun factory and any
 * other kind the Normal one, each given the stored team type and members plus the activity and
 * integer supplied at call time.
 */
package app.teams;

import android.app.Activity;

import com.netease.yunxin.kit.conversationkit.local.ui.fun.FunCreateTeamFactory;
import com.netease.yunxin.kit.conversationkit.local.ui.normal.NormalCreateTeamFactory;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CreateTeamInvoker implements Function2 {
    public final int kind;
    public final int teamType;
    public final List members;

    public CreateTeamInvoker(int teamType, List members, int kind) {
        this.kind = kind;
        this.teamType = teamType;
        this.members = members;
    }

    @Override
    public final Object invoke(Object context, Object teamType2) {
        int kind = this.kind;
        Activity activity = (Activity) context;
        // This local teamType shadows the field, so this.teamType below is the stored value and
        // teamType is the call argument.
        Integer teamType = (Integer) teamType2;
        switch (kind) {
            case 0:
                return FunCreateTeamFactory.b(this.teamType, this.members, activity, teamType);
            default:
                return NormalCreateTeamFactory.b(this.teamType, this.members, activity, teamType);
        }
    }
}
