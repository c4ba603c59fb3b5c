/*
 * The constants of one enum class as an immutable list, in ordinal order.
 */
package app.enums

interface EnumEntries<E : Enum<E>> : List<E>
