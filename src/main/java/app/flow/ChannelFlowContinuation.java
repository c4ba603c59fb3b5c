/*
 * Keeps AdFetchRequest.doCollect's collector, scope, flow, collector slot and label between
 * suspensions, and restarts doCollect with itself on resume.
 */
package app.flow;

import app.coroutines.ScopeHolder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelFlowContinuation extends ContinuationImpl {
  public final AdFetchRequest owner;

  public int label;

  public FlowCollector collector;

  public ScopeHolder scope;

  public Object result;

  public AdFetchRequest flow;

  public SlotAllocator slot;

  public ChannelFlowContinuation(AdFetchRequest owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    label |= Integer.MIN_VALUE;
    this.result = result;
    AdFetchRequest.doCollect(owner, null, this);
    // The return value of doCollect is not passed on, so the caller always sees
    // COROUTINE_SUSPENDED.
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
