/*
 * Saves RewardListener.collect's collector, scope, flow, last seen value, slot and label across
 * suspensions, and re-enters collect with itself on resume.
 */
package app.flow;

import app.coroutines.ScopeHolder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowCollectContinuation extends ContinuationImpl {
  public final RewardListener owner;

  public int label;

  public FlowCollector collector;

  public ScopeHolder scope;

  public Object result;

  public RewardListener flow;

  public Object oldValue;

  public StateFlowSlot slot;

  public StateFlowCollectContinuation(RewardListener owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    label |= Integer.MIN_VALUE;
    this.result = result;
    owner.collect(null, this);
    // The result of collect is discarded, so resuming always reports COROUTINE_SUSPENDED to the
    // caller.
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
