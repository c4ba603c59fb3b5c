/*
 * A state flow over kotlinx's MutableStateFlow: emit sets the value, and each collector gets the
 * current value, then every later value that differs from the one it got last (kotlinx's
 * StateFlowImpl.collect), holding a StateFlowSlot while it collects.
 */
package app.flow;

import app.coroutines.ScopeHolder;
import app.flow2.FlowSlot;
import app.flow2.SuccessCallbackAdapter;
import java.util.Objects;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RewardListener extends SuccessCallbackAdapter implements MutableStateFlow {
  private final kotlinx.coroutines.flow.MutableStateFlow state;

  public RewardListener(Object initialValue) {
    state = StateFlowKt.MutableStateFlow(initialValue);
  }

  @Override
  protected FlowSlot createSlot() {
    return new StateFlowSlot();
  }

  @Override
  public Object getValue() {
    return state.getValue();
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    state.setValue(value);
    return Unit.INSTANCE;
  }

  /** Hands the value and each change of it to collector; ends only by throwing. */
  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    StateFlowCollectContinuation f;
    if (continuation instanceof StateFlowCollectContinuation
        && (((StateFlowCollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
      f = (StateFlowCollectContinuation) continuation;
      f.label -= Integer.MIN_VALUE;
    } else {
      f = new StateFlowCollectContinuation(this, (ContinuationImpl) continuation);
    }
    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    Object r = f.result;
    RewardListener flow;
    StateFlowSlot slot;
    ScopeHolder scope;
    Object old; // the value emitted last, NONE before the first
    if (f.label == 0) {
      ResultKt.throwOnFailure(r);
      flow = this;
      slot = (StateFlowSlot) allocateSlot();
      scope = new ScopeHolder(f.getContext());
      old = AdRenderHolder.NONE;
    } else {
      collector = f.collector;
      scope = f.scope;
      flow = f.flow;
      slot = f.slot;
      old = f.oldValue; // label 1: the value just emitted; label 2: the one a change was awaited from
    }
    try {
      ResultKt.throwOnFailure(r);
      f.collector = collector;
      f.scope = scope;
      f.flow = flow;
      f.slot = slot;
      for (int label = f.label; ; label = 2) {
        if (label != 1) {
          Object value = flow.state.getValue();
          CoroutineScopeKt.ensureActive(scope);
          if (old == AdRenderHolder.NONE || !Objects.equals(old, value)) {
            f.oldValue = value;
            f.label = 1;
            if (collector.emit(value, f) == suspended) return suspended;
            old = value;
          }
        }
        Object seen = old;
        f.oldValue = seen;
        f.label = 2;
        Object changed = FlowKt.first(flow.state, (v, c) -> !Objects.equals(v, seen), f);
        if (changed == suspended) return suspended;
      }
    } catch (Throwable e) {
      flow.freeSlot(slot);
      throw e;
    }
  }
}
