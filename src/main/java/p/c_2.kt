/*
 * A named marker value, compared by identity; a is its kind.
 */
package p

class c_2(@JvmField val a: Int, @JvmField val b: String) {
    override fun toString(): String = "<$b>"
}
