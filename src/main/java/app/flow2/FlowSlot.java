/*
 * One collector's place in a SuccessCallbackAdapter flow (kotlinx's AbstractSharedFlowSlot).
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public abstract class FlowSlot {
  /** Claims this slot for a new collector of the flow; false if it is taken. */
  public abstract boolean accepts(SuccessCallbackAdapter flow);

  /** Frees this slot; returns the continuations the flow can now resume (null entries allowed). */
  public abstract Continuation[] createContinuations(SuccessCallbackAdapter flow);
}
