/*
 * Keeps the collector, layouter state, slot buffer, sharing flag and label alive between
 * suspensions, so that emitAll can carry on from this object.
 */
package app.flow;

import app.channel.ChannelBuffer;
import app.channel.PhotoGridLayouter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of {@link AdRenderHolder#emitAll}.
 */
public final class FlowEmitContinuation extends ContinuationImpl {
  public int label;

  public FlowCollector collector;

  public PhotoGridLayouter state;

  public ChannelBuffer slotBuffer;

  public boolean isSharing;

  public Object result;

  public FlowEmitContinuation(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    label |= Integer.MIN_VALUE;
    this.result = result;
    // Passes null and false for the other arguments, along with this continuation, whose fields
    // hold the saved collector, state, buffer and flag.
    return AdRenderHolder.emitAll(null, null, false, this);
  }
}
