/*
 * Inclusive-bounds membership and emptiness checks for ranges of comparable values.
 */
package ranges

fun <T : Comparable<T>> ComparableRange<T>.contains(value: T): Boolean =
    value >= start && value <= endInclusive

fun <T : Comparable<T>> ComparableRange<T>.isEmpty(): Boolean = start > endInclusive
