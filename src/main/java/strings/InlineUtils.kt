package strings

/** Small arithmetic and string-building steps shared by the helpers in c_2. */
object InlineUtils {
    /** Moves from start toward end by fraction, then adds base: (end - start) * fraction + base. */
    @JvmStatic
    fun blend(end: Float, start: Float, fraction: Float, base: Float): Float = (end - start) * fraction + base

    /** prefix followed by value, as in "negative size: -3". */
    @JvmStatic
    fun withPrefix(value: Int, prefix: String): String = prefix + value

    /** Joins the five parts in order, as in "toIndex (7) is greater than size (5).". */
    @JvmStatic
    fun joinParts(first: String, a: Int, middle: String, b: Int, last: String): String = "$first$a$middle$b$last"
}
