/*
 * Caches a value on first read without locking. value runs a only while b is identical to k_2,
 * then stores the result and drops a. Both fields start as null and are public mutable.
 */
package f7

import java.io.Serializable

/**
 * Lazy value without synchronization: [a] is the initializer, [b] the stored value.
 */
public class m_2<T> : b<T>, Serializable {

    public var a: (() -> T)? = null
    public var b: Any? = null

    public override val value: T get() {
        if (b === k_2) {
            val typedValue = a!!()
            b = typedValue
            a = null
        }
        @Suppress("UNCHECKED_CAST")
        return b as T
    }

    override fun toString(): String = if (b !== k_2) value.toString() else "Lazy value not initialized yet."
}
