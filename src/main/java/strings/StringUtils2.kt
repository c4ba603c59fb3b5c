package strings

/** Blank checks on optional text. */
object StringUtils2 {
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
