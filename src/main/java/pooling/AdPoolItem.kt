package pooling

/** A reusable item that holds a source and its result while in use. */
class AdPoolItem {
    @JvmField var source: Any? = null
    @JvmField var result: Any? = null
}
