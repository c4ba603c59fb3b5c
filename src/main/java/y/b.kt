package y

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** Weak reference to a resource in use that remembers its key a, so the key can be dropped once the resource is collected. */
class b(@JvmField val a: Any?, resource: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(resource, queue)
