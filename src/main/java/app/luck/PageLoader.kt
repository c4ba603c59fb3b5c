/*
 * Coroutine body that loads one page for a list screen through ListPageLoaders, chosen by
 * kind: 0 luck grid, 1 online users, 2 like/fans, 3 scoop list, 4 theme feed, 5 theme circles.
 */
package app.luck

import app.circle.ThemeListFragment
import app.circle.ThemeListFragment2
import com.welronix.dmg.ui.online.OnlineActivity
import com.welronix.dmg.ui.person.LikeFansActivity
import com.welronix.dmg.ui.scoop.ScoopActivity
import kotlinx.coroutines.CoroutineScope

class PageLoader(
    private val target: Any,
    private val append: Boolean,
    private val extra: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loaders = ListPageLoaders()
        when (kind) {
            0 -> loaders.loadLuckPage(target as LuckFragment, append)
            1 -> loaders.loadOnlinePage(target as OnlineActivity, append)
            2 -> loaders.loadLikeFans(target as LikeFansActivity, append)
            3 -> loaders.loadScoopPage(target as ScoopActivity, append)
            4 -> loaders.loadThemePage(target as ThemeListFragment2, append)
            else -> loaders.loadCircles(target as ThemeListFragment, append)
        }
    }

    companion object {
        @JvmStatic
        suspend fun loadScoopPage(append: Boolean, activity: ScoopActivity) = ListPageLoaders().loadScoopPage(activity, append)
    }
}
