/*
 * Supplies randomness from ThreadLocalRandom, fetched on every call so that each calling thread
 * uses its own generator.
 */
package app.random2

import app.random.JavaRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/** 由 [ThreadLocalRandom.current] 提供的随机源。 */
class ThreadLocalRandomSource : JavaRandomBase() {

    /**
     * The upper bound is exclusive.
     */
    override fun nextIntInRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
