/*
 * Flow helpers (kotlinx's FlowKt parts): the NONE marker, emitAll from a channel, and fuse, which
 * buffers a hot flow and moves it to a context through kotlinx's buffer and flowOn operators.
 */
package app.flow;

import app.channel.ChannelBuffer;
import app.channel.PhotoGridLayouter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AdRenderHolder {
  /** Marks a slot or value as holding nothing yet. */
  public static final Object NONE = new Object();

  private AdRenderHolder() {}

  /** Emits every element of channel to collector; with consume, cancels the channel after. */
  public static Object emitAll(
      FlowCollector collector, PhotoGridLayouter channel, boolean consume, Continuation continuation) {
    FlowEmitContinuation f;
    if (continuation instanceof FlowEmitContinuation
        && (((FlowEmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
      f = (FlowEmitContinuation) continuation;
      f.label -= Integer.MIN_VALUE;
    } else {
      f = new FlowEmitContinuation(continuation);
    }
    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    Object r = f.result;
    ChannelBuffer it;
    if (f.label == 0) {
      ResultKt.throwOnFailure(r);
      JobKt.ensureActive(f.getContext());
      it = channel.iterator();
    } else {
      collector = f.collector;
      channel = f.state;
      it = f.slotBuffer;
      consume = f.isSharing;
    }
    try {
      ResultKt.throwOnFailure(r);
      for (; ; ) {
        if (f.label != 1) { // ask for the next element; label 1 resumes with the answer
          f.collector = collector;
          f.state = channel;
          f.slotBuffer = it;
          f.isSharing = consume;
          f.label = 1;
          r = it.hasNext(f);
          if (r == suspended) return suspended;
        }
        if (!(Boolean) r) break;
        f.label = 2;
        if (collector.emit(it.next(), f) == suspended) return suspended;
      }
    } catch (Throwable e) {
      if (consume) channel.cancel(e);
      throw e;
    }
    if (consume) channel.cancel((Throwable) null);
    return Unit.INSTANCE;
  }

  /**
   * Flow of a hot flow's values through a buffer of capacity with onBufferOverflow, collected in
   * context (kotlinx's fuseSharedFlow). Without a buffer a hot flow stays as it is.
   */
  public static Flow fuse(
      Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
    if ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) return flow;
    kotlinx.coroutines.flow.Flow source = (c, cont) -> flow.collect(c::emit, cont);
    // -3 (an optional channel) takes kotlinx's default buffer
    kotlinx.coroutines.flow.Flow fused =
        FlowKt.flowOn(FlowKt.buffer(source, capacity == -3 ? -2 : capacity, onBufferOverflow), context);
    return (c, cont) -> fused.collect(c::emit, cont);
  }
}
