package markdown.parser

import s8.TextSource

/** Text collected into a builder while parsing. */
class SpannableHolder(@JvmField val string: Text = Text()) : TextSource() {
    class Text(@JvmField val builder: StringBuilder = StringBuilder())
}
