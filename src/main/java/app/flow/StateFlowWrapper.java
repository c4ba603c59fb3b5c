/*
 * Exposes a mutable state flow through read-only types by forwarding collect and getValue to it,
 * so that only read-only operations are reachable through this type.
 */
package app.flow;

import app.flow2.FlowTransform;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;

public final class StateFlowWrapper implements ReadOnlyStateFlow, Flow, FlowTransform {
  public final ReadOnlyStateFlow delegate;

  public StateFlowWrapper(MutableStateFlow delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    return delegate.collect(collector, continuation);
  }

  @Override
  public final Object getValue() {
    return delegate.getValue();
  }

  @Override
  public final Flow collectWith(
      CoroutineContext context, int capacity, BufferOverflow onBufferOverflow
  ) {
    // Capacity 0, 1 or -2 with DROP_OLDEST keeps this flow as it is
    if ((capacity >= 0 && capacity < 2 || capacity == -2) &&
        onBufferOverflow == BufferOverflow.DROP_OLDEST) {
      return this;
    } else {
      // Any other combination fails the test above and goes to AdRenderHolder.fuse, with this flow
      // as the source. For example, capacity 2 with DROP_OLDEST, or capacity 1 with SUSPEND, both
      // end up here.
      return AdRenderHolder.fuse(this, context, capacity, onBufferOverflow);
    }
  }
}
