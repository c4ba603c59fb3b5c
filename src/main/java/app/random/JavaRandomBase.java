/*
 * Adapts a java.util.Random to the bit and int primitives that BaseRandom's range sampling builds
 * on.
 */
package app.random;

import java.util.Random;

public abstract class JavaRandomBase extends BaseRandom {
   public abstract Random getRandom();

   public final int nextBits(int bitCount) {
      // The mask gives 0 for bitCount 0, where a 32-bit shift would otherwise return the whole
      // int; bitCount 3 keeps the top three bits, giving 0 to 7.
      return -bitCount >> 31 & this.getRandom().nextInt() >>> 32 - bitCount;
   }

   public final int nextInt2() {
      return this.getRandom().nextInt();
   }

   public JavaRandomBase() {
      super(0);
   }
}
