/*
 * Read-only list base for enum entries, with the index check its subclasses call.
 */
package app.common

abstract class AbstractEnumEntries<E>(@Suppress("UNUSED_PARAMETER") unused: Int) : AbstractList<E>() {
    companion object {
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }
}
