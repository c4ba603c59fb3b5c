/*
 * Computes a value on first read and caches it, using double-checked locking. Field b starts as
 * k_2 and is compared by identity. The first reader that still finds k_2 inside synchronized(c)
 * runs a, stores the result in b, and clears a. Because b is volatile, later readers skip the
 * lock.
 */
package f7

import java.io.Serializable

/**
 * Thread-safe lazy value: [a] is the initializer, run at most once under the lock [c];
 * [b] holds the computed value.
 */
public class i_2<T>(initializer: () -> T) : b<T>, Serializable {

    public var a: (() -> T)? = initializer
    @Volatile public var b: Any? = k_2
    /**
     * The lock object is the instance itself.
     */
    public val c: Any = this

    public override val value: T get() {
        val _v1 = b
        if (_v1 !== k_2) {
            @Suppress("UNCHECKED_CAST")
            return _v1 as T
        }
        return synchronized(c) {
            val _v2 = b
            if (_v2 !== k_2) {
                @Suppress("UNCHECKED_CAST") (_v2 as T)
            } else {
                val typedValue = a!!()
                b = typedValue
                a = null
                typedValue
            }
        }
    }

    /**
     * toString reads value only after b has changed, so it never runs the initializer.
     */
    override fun toString(): String = if (b !== k_2) value.toString() else "Lazy value not initialized yet."
}
