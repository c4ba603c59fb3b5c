/*
 * Presents an enum's constant array as a read-only list, using each constant's ordinal as its
 * index so lookups take constant time.
 */
package app.enums

import app.common.AbstractEnumEntries
import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(val entries: Array<T>) :
    AbstractEnumEntries<T>(0), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        AbstractEnumEntries.checkElementIndex(index, entries.size)
        return entries[index]
    }

    /**
     * Relies on entries holding the constants in ordinal order; a constant whose ordinal is out of
     * range, or whose slot holds another instance, is reported absent.
     */
    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) !== element) return -1
        return ordinal
    }

    /**
     * Each constant sits only at its own ordinal, so its first and last index coincide.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
