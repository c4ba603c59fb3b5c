package app.dialog

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body of DmgActionFunction mode 0: fetches the album image at [url] into Glide's cache
 * off the main thread (a failed fetch is only skipped), then runs [onDone] on the caller's thread.
 */
class AlbumItem(
    private val url: String,
    private val context: Context,
    private val onDone: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            runCatching { Glide.with(context).downloadOnly().load(url).submit().get() }
        }
        onDone()
    }
}
