package m

import java.lang.ref.ReferenceQueue

/** Resources in use, held weakly by key; a collected one's reference arrives on c, and b then forgets its key. */
class e {
    @JvmField val c = ReferenceQueue<Any>()
    private val active = HashMap<Any?, y.b>()

    @Synchronized
    fun a(key: Any?, resource: Any) {
        active[key] = y.b(key, resource, c)
    }

    /** Drops ref's key unless a newer reference has replaced it. */
    @Synchronized
    fun b(ref: y.b) {
        if (active[ref.a] === ref) active.remove(ref.a)
    }
}
