/*
 * Adapts one of two static abtest c_2 functions to the f.b transform interface, passing along the
 * flags and values arrays fixed at construction.
 */
package app.logging;

import com.netease.nimlib.o.f;

public final class AbTestTransform implements f.b {
    public final int kind;
    public final boolean[] flags;
    public final long[] values;

    public AbTestTransform(long[] values, boolean[] flags, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.values = values;
    }

    @Override
    public final Object transform(Object obj) {
        // kind 0 selects e and any other value selects c; the input must be an abtest.a.c_2 or the
        // cast throws.
        switch (kind) {
            case 0:
                return com.netease.nimlib.abtest.c_2.e(flags, values, (com.netease.nimlib.abtest.a.c_2) obj);
            default:
                return com.netease.nimlib.abtest.c_2.c(flags, values, (com.netease.nimlib.abtest.a.c_2) obj);
        }
    }
}
