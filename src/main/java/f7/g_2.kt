/*
 * An inline wrapper over one Any? slot that holds either a plain value or an f instance. Both
 * toString and the companion's a decide which case applies with a single is-f check.
 */
package f7

import java.io.Serializable

/**
 * Holds either a successful value or an [f] failure in [a].
 */
@JvmInline
public value class g_2<out T>(
    public val a: Any?
) : Serializable {

    /**
     * Returns `Failure(x)` if [a] is a failure, otherwise `Success(v)`.
     */
    public override fun toString(): String =
        when (a) {
            is f -> a.toString()
            else -> "Success($a)"
        }

    /**
     * The companion's a works on a raw stored value rather than a g_2 instance. It returns the f's
     * Throwable, or null for anything else.
     */
    public companion object {

        /**
         * Returns the exception of [result] if it is an [f] failure, otherwise `null`.
         */
        @JvmStatic
        public fun a(result: Any?): Throwable? = when (result) {
            is f -> result.a
            else -> null
        }
    }
}
