/*
 * A flow that can take a context, buffer capacity and overflow policy into itself (kotlinx's
 * FusibleFlow.fuse), returning the flow to collect instead.
 */
package app.flow2;

import app.flow.Flow;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public interface FlowTransform {
  Flow collectWith(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
