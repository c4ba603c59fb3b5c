/*
 * Chat text moderation settings from the server config: offendingWordsCheck is the check mode
 * (0 none, 1 the local word list, other values the server check), offendingWords the local list.
 */
package app.config

import app.filter.OffendingWordChecker
import com.welronix.dmg.data.DmgServerConfigManager

object DmgConfiguration {
    val textCheckMode: Int get() = DmgServerConfigManager.settings.offendingWordsCheck

    fun isSensitiveText(text: String): Boolean = OffendingWordChecker.isForbidden(text)
}
