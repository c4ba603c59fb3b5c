/*
 * Adapts one of three comparison functions to java.util.Comparator. It holds the extra context
 * object in b and casts both compared elements to the type the selected function expects, so every
 * element sorted with this comparator must be of that type. The sign of the result is whatever the
 * target returns.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.b.d;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class a_2 implements Comparator {
    // Selects which of the bundled comparisons compare() performs.
    public final int a;
    public final Object b;

    public a_2(int id, Object target) {
        this.a = id;
        this.b = target;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.a) {
            case 0:
                return SurfaceSorter.a((SurfaceSorter) this.b, (SessionConfig.OutputConfig) left, (SessionConfig.OutputConfig) right);
            case 1:
                return d.f((com.netease.nimlib.session.b.a_2) this.b, (IMMessage) left, (IMMessage) right);
            default:
                return XKitRouter.a((Function2) this.b, left, right);
        }
    }
}
