/*
 * Holds state for a suspended LoginFlowRouter.routeWithArgs call, with three untyped argument
 * slots alongside result and label.
 */
package app.coroutines2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MultiResultContinuation extends ContinuationImpl {
    public final LoginFlowRouter worker;
    public Object result;
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;
    public int label;

    public MultiResultContinuation(LoginFlowRouter router, ContinuationImpl completion) {
        super(completion);
        worker = router;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        // Both explicit arguments are null on resumption, so routeWithArgs receives its inputs
        // only through this object's fields.
        return worker.routeWithArgs(null, null, this);
    }
}
