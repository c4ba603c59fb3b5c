/*
 * A closed range between two comparable bounds.
 */
package ranges

open class ComparableRange<T : Comparable<T>>(override val start: T, override val endInclusive: T) : ClosedRange<T>
