/*
 * Adds no new behavior; emit is redeclared with the same signature it inherits from FlowCollector.
 */
package app.flow;

import kotlin.coroutines.Continuation;

/**
 * A collectable flow that also accepts values through {@link #emit}.
 */
public interface FlowEmitter extends CollectableFlow, FlowCollector {

  @Override
  Object emit(Object t, Continuation continuation);
}
