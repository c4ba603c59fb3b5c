/*
 * Forwards every call to the shared implementation that BaseRandom picks once by SDK version, so
 * all DefaultRandom instances draw from the same source.
 */
package app.random;

import java.io.Serializable;

public final class DefaultRandom extends BaseRandom implements Serializable {
   public final int nextBits(int bitCount) {
      return IMPLEMENTATION.nextBits(bitCount);
   }

   public final int nextInt2() {
      return IMPLEMENTATION.nextInt2();
   }

   public final int nextIntInRange(int from, int until) {
      return IMPLEMENTATION.nextIntInRange(from, until);
   }

   public DefaultRandom() {
      super(0);
   }
}
