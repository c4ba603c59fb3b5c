/*
 * accepts moves pending from null to AdRenderHolder.NONE, and createContinuations moves it back to
 * null, so one slot object can be claimed again by later collectors.
 */
package app.flow;

import app.flow2.FlowSlot;
import app.flow2.SuccessCallbackAdapter;
import app.flow2.WithContextHelper;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;

/**
 * Collector slot of a {@link RewardListener}; a non-null {@code pending} marks it as taken.
 */
public final class StateFlowSlot extends FlowSlot {
  public final AtomicReference pending = new AtomicReference<>(null);

  @Override
  public final boolean accepts(SuccessCallbackAdapter adapter) {
    RewardListener flow = (RewardListener) adapter;
    AtomicReference pending = this.pending;
    if (pending.get() != null) return false; // already taken
    pending.set(AdRenderHolder.NONE);
    return true; // taken
  }

  @Override
  public final Continuation[] createContinuations(SuccessCallbackAdapter adapter) {
    RewardListener flow = (RewardListener) adapter;
    pending.set(null);
    // Freeing the slot never hands back a waiter to resume, because it always returns the shared
    // empty continuation array.
    return WithContextHelper.emptyArray;
  }
}
