/*
 * Produces uniform integers in a half-open range from two subclass primitives: a number of random
 * bits and a full random int. The static block creates DEFAULT and picks IMPLEMENTATION, a
 * RandomSpan when the SDK version is known and below 34 and a ThreadLocalRandomSource otherwise.
 */
package app.random;

import app.random2.ThreadLocalRandomSource;
import platform.SdkVersion;

public abstract class BaseRandom {
   public static final DefaultRandom DEFAULT;
   public static final JavaRandomBase IMPLEMENTATION;

   static {
      DEFAULT = new DefaultRandom();
      Integer sdkVersion = SdkVersion.value;
      IMPLEMENTATION = sdkVersion != null && sdkVersion.intValue() < 34 ? new RandomSpan() : new ThreadLocalRandomSource();
   }

   public BaseRandom() {
   }

   public int nextIntInRange(int from, int until) {
      Integer fromValue;
      if (until <= from) {
         fromValue = from;
         Integer untilValue = until;
         String message = "Random range is empty: [" + fromValue + ", " + untilValue + ").";
         throw new IllegalArgumentException(message.toString());
      } else {
         int range = until - from;
         // A negative range means until - from overflowed; Integer.MIN_VALUE is the one overflow
         // kept here, since it stands for exactly 2^31 and passes the power-of-two test.
         if (range > 0 || range == Integer.MIN_VALUE) {
            int offset;
            if ((-range & range) == range) {
               // Range is a power of two: take the needed number of bits directly.
               offset = 31 - Integer.numberOfLeadingZeros(range);
               offset = this.nextBits(offset);
            } else {
               // Rejection sampling to avoid modulo bias.
               while (true) {
                  int candidate = this.nextInt2() >>> 1;
                  offset = candidate % range;
                  // For range 6, candidate 10 gives offset 4 and 10 - 4 + 5 = 11; the sum turns
                  // negative only when the candidate lies in the incomplete last block below 2^31,
                  // which is then redrawn.
                  candidate = candidate - offset + (range - 1);
                  if (candidate >= 0) {
                     break;
                  }
               }
            }

            return from + offset;
         } else {
            // Ranges wider than 2^31 draw whole ints until one falls inside [from, until).
            int value = this.nextInt2();
            while (from > value || value >= until) {
               value = this.nextInt2();
            }

            return value;
         }
      }
   }

   public abstract int nextBits(int bitCount);

   public abstract int nextInt2();

   public BaseRandom(int unused) {
   }
}
