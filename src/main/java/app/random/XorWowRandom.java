/*
 * Generates ints from a five-word shift-register state plus a counter, both seeded from two ints
 * and advanced once per draw.
 */
package app.random;

import java.io.Serializable;

public final class XorWowRandom extends BaseRandom implements Serializable {
   public int seed0;
   public int seed1;
   public int seed2;
   public int seed3;
   public int seed4;
   public int counter;

   public XorWowRandom(int seed0, int seed1) {
      super(0);
      int inverted = ~seed0;
      this.seed0 = seed0;
      this.seed1 = seed1;
      this.seed2 = 0;
      this.seed3 = 0;
      this.seed4 = inverted;
      this.counter = seed0 << 10 ^ seed1 >>> 4;
      if ((seed0 | seed1 | inverted) == 0) {
         throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
      } else {
         // Warm up the generator state.
         for (int round = 0; round < 64; ++round) {
            this.nextInt2();
         }
      }
   }

   @Override
   public final int nextBits(int bitCount) {
      return -bitCount >> 31 & this.nextInt2() >>> 32 - bitCount;
   }

   @Override
   public final int nextInt2() {
      int first = this.seed0;
      // Each draw moves the five words down one place and builds the new last word from the old
      // first and last words with xor-shifts by 2, 1 and 4.
      int shifted = first ^ first >>> 2;
      this.seed0 = this.seed1;
      this.seed1 = this.seed2;
      this.seed2 = this.seed3;
      int last = this.seed4;
      this.seed3 = last;
      this.seed4 = shifted ^ shifted << 1 ^ last ^ last << 4;
      // The counter grows by 362437 per draw, wrapping on overflow, and is added to the new word
      // to form the output.
      this.counter += 362437;
      return this.seed4 + this.counter;
   }
}
