/*
 * Wraps a Throwable as a serializable value whose equality and hash follow the wrapped exception,
 * printed as Failure(...).
 */
package f7

import java.io.Serializable

/**
 * A failure held by [g_2]; stores the thrown exception in [a].
 */
public class f(
    exception: Throwable
) : Serializable {
    public val a: Throwable = exception

    override fun equals(other: Any?): Boolean = other is f && a == other.a
    override fun hashCode(): Int = a.hashCode()
    override fun toString(): String = "Failure($a)"
}
