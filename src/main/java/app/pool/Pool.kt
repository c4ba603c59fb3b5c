package app.pool

/** A pooled lookup key, given back to its pool by offer once a map no longer needs it. */
interface Key {
    fun offer()
}

/** One group of a grouped linked map: its key, the values stored under it, and its ring links. */
class Node(@JvmField val key: Key?) {
    @JvmField var values: MutableList<Any?>? = null
    @JvmField var next: Node = this
    @JvmField var prev: Node = this
}
