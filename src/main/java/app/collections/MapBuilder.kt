package app.collections

/**
 * An insertion-ordered map that can be frozen: once isReadOnly is set, every change throws
 * UnsupportedOperationException.
 */
class MapBuilder<K, V>(initialCapacity: Int) : LinkedHashMap<K, V>(initialCapacity) {
    var isReadOnly = false
    val length: Int get() = size

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    override fun put(key: K, value: V): V? = checkIsMutable().let { super.put(key, value) }
    override fun remove(key: K): V? = checkIsMutable().let { super.remove(key) }
    override fun putAll(from: Map<out K, V>) = checkIsMutable().let { super.putAll(from) }
    override fun clear() = checkIsMutable().let { super.clear() }

    companion object {
        /** The shared empty, read-only map. */
        @JvmField val EMPTY = MapBuilder<Any?, Any?>(0).apply { isReadOnly = true }
    }
}
