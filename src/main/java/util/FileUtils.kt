/*
 * Shared helpers called under this name: coroutine start-up, exception suppression, and showing
 * a user's profile by id.
 */
package util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object FileUtils {
    /** Opens the profile of the user whose id is [userId]. */
    @JvmStatic
    fun show(context: android.content.Context, userId: String) =
        com.welronix.dmg.ui.person.PersonShowActivity.start(context, userId)

    @JvmStatic
    fun addSuppressed(exception: Throwable, other: Throwable) {
        if (exception !== other) exception.addSuppressed(other)
    }

    /** The continuation as its context's interceptor wraps it (or itself). */
    @JvmStatic
    fun intercepted(continuation: Continuation<Unit>): Continuation<Unit> = continuation.intercepted()

    /** Creates, without starting, a coroutine running [block] on [receiver] that ends in [completion]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createUnintercepted(receiver: Any?, completion: Continuation<Any?>, block: Function2<*, *, *>): Continuation<Unit> =
        (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
}
