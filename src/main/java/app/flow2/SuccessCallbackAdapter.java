/*
 * Base of the flows whose collectors each hold a FlowSlot while they collect (kotlinx's
 * AbstractSharedFlow). Slots are kept for reuse; all slot changes run under the flow's lock.
 */
package app.flow2;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SuccessCallbackAdapter {
  /** The slots made so far; null entries are not made yet. Guarded by this. */
  protected FlowSlot[] slots;

  protected abstract FlowSlot createSlot();

  protected final synchronized FlowSlot allocateSlot() {
    if (slots == null) slots = new FlowSlot[2];
    for (int i = 0; ; i++) {
      if (i == slots.length) slots = Arrays.copyOf(slots, 2 * i);
      if (slots[i] == null) slots[i] = createSlot();
      if (slots[i].accepts(this)) return slots[i];
    }
  }

  protected final void freeSlot(FlowSlot slot) {
    Continuation[] resumes;
    synchronized (this) {
      resumes = slot.createContinuations(this);
    }
    for (Continuation c : resumes) if (c != null) c.resumeWith(Unit.INSTANCE);
  }
}
