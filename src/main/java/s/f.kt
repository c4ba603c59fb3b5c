/*
 * Per-thread holder: each thread gets its own java.util.Random on first get().
 */
package s

import java.util.Random

class f(val a: Int) : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
