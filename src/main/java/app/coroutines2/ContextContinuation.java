/*
 * Holds state for a suspended LoginFlowRouter.routeWithContext call, with slots for a Context and
 * a DmgPrefs alongside result and label.
 */
package app.coroutines2;

import android.content.Context;

import com.welronix.dmg.data.DmgPrefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public final LoginFlowRouter worker;
    public Object result;
    public Context context;
    public DmgPrefs prefs;
    public int label;

    public ContextContinuation(LoginFlowRouter router, ContinuationImpl completion) {
        super(completion);
        worker = router;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        // On resumption both explicit arguments are null, so the context and prefs can come only
        // from this object's fields.
        return worker.routeWithContext(null, null, this);
    }
}
