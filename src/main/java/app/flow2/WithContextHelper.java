/*
 * Shared constants of the slot-owning flows.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public final class WithContextHelper {
  /** What a freed slot returns when there is nobody to resume. */
  public static final Continuation[] emptyArray = new Continuation[0];

  private WithContextHelper() {}
}
