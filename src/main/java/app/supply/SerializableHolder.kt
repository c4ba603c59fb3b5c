package app.supply

import java.io.Serializable

/** Supplies a value on demand. */
fun interface SerializableHolder {
    fun get(): Any?
}

/** Asks delegate once, on the first get, then keeps the value and drops the delegate. */
class ValueHolder : SerializableHolder {
    @Volatile var delegate: SerializableHolder? = null
    private var value: Any? = null

    @Synchronized
    override fun get(): Any? {
        delegate?.let {
            value = it.get()
            delegate = null
        }
        return value
    }
}

/** Like ValueHolder, for a serializable delegate, and serializable itself. */
class SerializableWrapper(private val delegate: SerializableHolder) : SerializableHolder, Serializable {
    @Transient @Volatile private var initialized = false
    @Transient private var value: Any? = null

    @Synchronized
    override fun get(): Any? {
        if (!initialized) {
            value = delegate.get()
            initialized = true
        }
        return value
    }
}
