package app.support

import java.util.ArrayDeque

/** Released entries kept for reuse (the owner caps it at 10). */
class PoolHolder(@JvmField val kind: Int) {
    @JvmField val pool = ArrayDeque<Any>()
}
