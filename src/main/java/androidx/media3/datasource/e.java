/*
 * Adapts three tests on header entries and strings (non-null key, non-null name, the paywall
 * content-type check) into a Predicate chosen by a constructor mode. This lets one class act as the filter for header maps and for the HttpDataSource check.
 */
package androidx.media3.datasource;

import java.util.Map;

import base.Predicate;

public final class e implements Predicate {
    public final int a;

    public e(int mode) {
        this.a = mode;
    }

    @Override // base.Predicate
    public final boolean apply(Object value) {
        switch (this.a) {
            case 0:
                return ((Map.Entry) value).getKey() != null;
            case 1:
                return (String) value != null;
            default:
                return HttpDataSource.REJECT_PAYWALL_TYPES.apply((String) value);
        }
    }
}
