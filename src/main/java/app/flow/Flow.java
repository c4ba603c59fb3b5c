/*
 * Declares a single suspending collect that feeds values to a collector.
 */
package app.flow;

import kotlin.coroutines.Continuation;

/**
 * A source of values that are handed to a {@link FlowCollector}.
 */
public interface Flow {
  Object collect(FlowCollector collector, Continuation continuation);
}
