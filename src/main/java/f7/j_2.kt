package f7

import java.io.Serializable

/**
 * A triad of three values.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @param C type of the third value.
 * @property a First value.
 * @property b Second value.
 * @property c Third value.
 */
public data class j_2<out A, out B, out C>(
    public val a: A,
    public val b: B,
    public val c: C
) : Serializable {

    /**
     * Returns `(a, b, c)`.
     */
    override fun toString(): String = "($a, $b, $c)"
}
