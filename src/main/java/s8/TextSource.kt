package s8

/** A source of parsed text. */
open class TextSource
