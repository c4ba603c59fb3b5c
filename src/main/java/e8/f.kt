/*
 * Fills in defaulted arguments for a call to g_2.a, choosing each one from a bit of mask.
 */
package e8

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class f {
    companion object {
        /** Calls [g_2.a], using the default for each argument whose bit is set in [mask]. */
        @JvmStatic
        fun `fuse$default`(
            flow: g_2,
            context: CoroutineContext?,
            capacity: Int,
            onBufferOverflow: c8.a_2?,
            mask: Int,
            marker: Any?,
        ): d8.c_2 {
            // A non-null marker always throws, so this path serves only calls with a null marker.
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse")
            }
            // Example: mask 5 sets bits 1 and 4, giving EmptyCoroutineContext, the given capacity
            // and SUSPEND. When bit 1 or bit 4 is clear, the matching argument must be non-null,
            // or the !! throws.
            return flow.a(
                if ((mask and 1) != 0) EmptyCoroutineContext else context!!,
                if ((mask and 2) != 0) -3 else capacity,
                if ((mask and 4) != 0) c8.a_2.SUSPEND else onBufferOverflow!!,
            )
        }
    }
}
