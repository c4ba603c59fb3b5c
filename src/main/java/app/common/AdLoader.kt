package app.common

/** Builds read-only sets from arrays. */
object AdLoader {
    @JvmStatic
    fun <T> setOf(items: Array<out T>): Set<T> = items.toSet()
}
