/*
 * Holds the suspension state of the owner's collectTo, namely label, a channel slot and the last
 * result, and re-enters collectTo with itself when resumed.
 */
package app.flow;

import app.channel.ChannelSlot;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
  public int label;

  public ChannelSlot slot;

  public Object result;

  public final FailureCallbackAdapter owner;

  public CollectContinuation(FailureCallbackAdapter owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    label |= Integer.MIN_VALUE;
    this.result = result;
    return owner.collectTo(null, this);
  }
}
