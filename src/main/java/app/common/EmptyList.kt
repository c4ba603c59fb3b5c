package app.common

/** The shared empty list. */
class EmptyList private constructor() {
    companion object {
        @JvmField
        val INSTANCE: List<Any?> = emptyList()
    }
}
