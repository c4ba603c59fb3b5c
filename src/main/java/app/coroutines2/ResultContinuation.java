/*
 * Holds state for a suspended LoginFlowRouter.route call and re-enters route with itself when
 * resumed.
 */
package app.coroutines2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final LoginFlowRouter worker;
    public Object result;
    public int label;

    public ResultContinuation(LoginFlowRouter router, ContinuationImpl completion) {
        super(completion);
        worker = router;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the sign bit is set here; the lower label bits are left unchanged.
        this.label |= 0x80000000;
        return worker.route(this);
    }
}
