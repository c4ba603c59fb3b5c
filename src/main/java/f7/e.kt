package f7

import java.io.Serializable

/**
 * A pair of two values.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property a First value.
 * @property b Second value.
 */
public data class e<out A, out B>(
    public val a: A,
    public val b: B,
) : Serializable {

    /**
     * Returns `(a, b)`.
     */
    override fun toString(): String = "($a, $b)"
}
