/*
 * Tracks one collector's claim on an AdFetchRequest. An index of -1 means the slot is free, and
 * any other value is the position the collector holds. accepts claims the slot, and
 * createContinuations frees it and asks the flow to release that position.
 */
package app.flow;

import app.coroutines.DelayTask;
import app.flow2.FlowSlot;
import app.flow2.SuccessCallbackAdapter;
import kotlin.coroutines.Continuation;

/**
 * Collector slot of an {@link AdFetchRequest}.
 */
public final class SlotAllocator extends FlowSlot {
  public DelayTask waiter;

  public long index = -1; // -1 means free, otherwise it is index

  @Override
  public final boolean accepts(SuccessCallbackAdapter adapter) {
    AdFetchRequest flow = (AdFetchRequest) adapter;
    if (index >= 0) return false; // not free
    // Claiming takes the flow's next collector index and first lowers minCollectorIndex if that
    // index is smaller.
    long minCollectorIndex = flow.newCollectorIndex;
    if (minCollectorIndex < flow.minCollectorIndex) flow.minCollectorIndex = minCollectorIndex;
    // Fill our index so we know it is taken now
    index = minCollectorIndex;
    return true; // taken!
  }

  @Override
  public final Continuation[] createContinuations(SuccessCallbackAdapter adapter) {
    AdFetchRequest flow = (AdFetchRequest) adapter;
    long index = this.index;
    this.index = -1;
    waiter = null;
    return flow.releaseIndex(index);
  }
}
