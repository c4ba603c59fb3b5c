/*
 * A shared flow with no replay and an unlimited buffer (as kotlinx's MutableSharedFlow with
 * extraBufferCapacity UNLIMITED): each value emitted while collectors are there is kept until every
 * one of them has taken it, so emit never waits. Values are numbered; each collector's SlotAllocator
 * holds the number of the next value it takes.
 */
package app.flow;

import app.coroutines.DelayTask;
import app.coroutines.ScopeHolder;
import app.flow2.FlowSlot;
import app.flow2.SuccessCallbackAdapter;
import app.flow2.WithContextHelper;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScopeKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AdFetchRequest extends SuccessCallbackAdapter implements FlowEmitter {
  private static final Object NO_VALUE = new Object();

  /** Values minCollectorIndex until newCollectorIndex, oldest first. Guarded by this. */
  private final ArrayList<Object> buffer = new ArrayList<>();

  /** Number of the oldest value a collector still needs (of buffer's first value). */
  public long minCollectorIndex;

  /** Number the next value gets; a new collector starts there. */
  public long newCollectorIndex;

  @Override
  protected FlowSlot createSlot() {
    return new SlotAllocator();
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    ArrayList<DelayTask> waiting = new ArrayList<>();
    synchronized (this) {
      boolean collected = false;
      if (slots != null) {
        for (FlowSlot s : slots) {
          SlotAllocator slot = (SlotAllocator) s;
          if (slot == null || slot.index < 0) continue;
          collected = true;
          if (slot.waiter != null) waiting.add(slot.waiter);
          slot.waiter = null;
        }
      }
      if (!collected) return Unit.INSTANCE; // no replay: nobody to keep it for
      buffer.add(value);
      newCollectorIndex++;
    }
    for (DelayTask t : waiting) t.resume();
    return Unit.INSTANCE;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    return doCollect(this, collector, continuation);
  }

  /** Hands every value emitted from now on to collector; ends only by throwing. */
  public static Object doCollect(AdFetchRequest flow, FlowCollector collector, Continuation continuation) {
    ChannelFlowContinuation f;
    if (continuation instanceof ChannelFlowContinuation
        && (((ChannelFlowContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
      f = (ChannelFlowContinuation) continuation;
      f.label -= Integer.MIN_VALUE;
    } else {
      f = new ChannelFlowContinuation(flow, (ContinuationImpl) continuation);
    }
    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    Object r = f.result;
    SlotAllocator slot;
    ScopeHolder scope;
    if (f.label == 0) {
      ResultKt.throwOnFailure(r);
      slot = (SlotAllocator) flow.allocateSlot();
      scope = new ScopeHolder(f.getContext());
    } else {
      collector = f.collector;
      scope = f.scope;
      flow = f.flow;
      slot = f.slot;
    }
    try {
      ResultKt.throwOnFailure(r);
      for (; ; ) {
        f.collector = collector;
        f.scope = scope;
        f.flow = flow;
        f.slot = slot;
        Object value = flow.tryTakeValue(slot);
        if (value == NO_VALUE) {
          f.label = 1;
          if (flow.awaitValue(slot, f) == suspended) return suspended;
          continue;
        }
        CoroutineScopeKt.ensureActive(scope);
        f.label = 2;
        if (collector.emit(value, f) == suspended) return suspended;
      }
    } catch (Throwable e) {
      flow.freeSlot(slot);
      throw e;
    }
  }

  private synchronized Object tryTakeValue(SlotAllocator slot) {
    long index = slot.index;
    if (index >= newCollectorIndex) return NO_VALUE;
    Object value = buffer.get((int) (index - minCollectorIndex));
    slot.index = index + 1;
    releaseIndex(index);
    return value;
  }

  /** Suspends until a value numbered slot.index is there. */
  private Object awaitValue(SlotAllocator slot, Continuation continuation) {
    CancellableContinuationImpl cont =
        new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
    cont.initCancellability();
    boolean ready;
    synchronized (this) {
      ready = slot.index < newCollectorIndex;
      if (!ready) slot.waiter = new DelayTask(cont);
    }
    if (ready) cont.resumeWith(Unit.INSTANCE);
    return cont.getResult();
  }

  /**
   * Called under the lock once a collector has left index (taken its value or gone): drops the
   * values no collector needs any more. Returns whom to resume: nobody, as emit never waits.
   */
  public Continuation[] releaseIndex(long index) {
    if (index > minCollectorIndex) return WithContextHelper.emptyArray;
    long min = newCollectorIndex;
    for (FlowSlot s : slots) {
      SlotAllocator slot = (SlotAllocator) s;
      if (slot != null && slot.index >= 0) min = Math.min(min, slot.index);
    }
    buffer.subList(0, (int) (min - minCollectorIndex)).clear();
    minCollectorIndex = min;
    return WithContextHelper.emptyArray;
  }
}
