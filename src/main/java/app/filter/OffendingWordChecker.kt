/*
 * Local offending-word check: a text is forbidden when it contains any word of the server's
 * offendingWords list (separated by commas, bars or line breaks), ignoring case.
 */
package app.filter

import com.welronix.dmg.data.DmgServerConfigManager

object OffendingWordChecker {
    fun isForbidden(content: String): Boolean {
        val words = DmgServerConfigManager.settings.offendingWords
            .split(',', '，', '|', '\n').map { it.trim() }.filter { it.isNotEmpty() }
        return words.any { content.contains(it, ignoreCase = true) }
    }
}
