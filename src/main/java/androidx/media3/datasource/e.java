/*
 * Adapts three static tests on header entries and strings into a Predicate chosen by a constructor
 * mode. This lets one class act as the filter for header maps and for the HttpDataSource check.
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
                return DefaultHttpDataSource.NullFilteringHeadersMap.a((Map.Entry) value);
            case 1:
                return DefaultHttpDataSource.NullFilteringHeadersMap.b((String) value);
            default:
                return HttpDataSource.a((String) value);
        }
    }
}
