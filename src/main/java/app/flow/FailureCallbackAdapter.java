/*
 * A flow whose block registers callbacks that send values into its ChannelSlot (kotlinx's
 * callbackFlow, run through kotlinx's channelFlow). The block has to end in awaitClose, else the
 * callback would stay registered after the flow is closed, so collectTo fails when it doesn't.
 */
package app.flow;

import app.channel.ChannelSlot;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FailureCallbackAdapter implements Flow {
  /** suspend ChannelSlot.() -> Unit */
  private final Function2 block;

  public FailureCallbackAdapter(Function2 block) {
    this.block = block;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    kotlinx.coroutines.flow.Flow flow =
        FlowKt.channelFlow((scope, c) -> collectTo(new ChannelSlot((ProducerScope) scope), (Continuation) c));
    return flow.collect(collector::emit, continuation);
  }

  /** Runs the block on scope, then fails if the block left the channel open. */
  public Object collectTo(ChannelSlot scope, Continuation continuation) {
    CollectContinuation f;
    if (continuation instanceof CollectContinuation
        && (((CollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
      f = (CollectContinuation) continuation;
      f.label -= Integer.MIN_VALUE;
    } else {
      f = new CollectContinuation(this, (ContinuationImpl) continuation);
    }
    Object r = f.result;
    if (f.label == 0) {
      ResultKt.throwOnFailure(r);
      f.slot = scope;
      f.label = 1;
      r = block.invoke(scope, f);
      if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
    } else {
      scope = f.slot;
      ResultKt.throwOnFailure(r);
    }
    if (!scope.isClosedForSend()) {
      throw new IllegalStateException(
          "the callback flow's block ended without awaitClose { ... }: its callback would stay registered");
    }
    return Unit.INSTANCE;
  }
}
