package app.common

/** Array-to-collection helpers called from Java. */
object ArrayUtils2 {
    @JvmStatic
    fun <T> listOf(items: Array<out T>): List<T> = items.toList()
}
