/*
 * Declares the suspending emit through which a collector takes in each value.
 */
package app.flow;

import kotlin.coroutines.Continuation;

/**
 * Receives the values of a {@link Flow} through {@link #emit}.
 */
public interface FlowCollector {

  Object emit(Object t, Continuation continuation);
}
