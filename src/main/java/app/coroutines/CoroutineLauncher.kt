/*
 * Helpers shared by the coroutine classes of this package.
 */
package app.coroutines

object CoroutineLauncher {
    /** The identity hash of [o] in hex, as shown in debug strings. */
    @JvmStatic
    fun hexAddress(o: Any): String = Integer.toHexString(System.identityHashCode(o))
}
