/*
 * Loads one page of list data from DmgSerInterface for six screens (luck grid, online users,
 * like/fans, scoop, theme feed and theme circles) and puts it into each screen's adapter. Every
 * loader follows the same path: it calls the API with the screen's page counter, fills the
 * adapter, and sets a has-more flag from whether a full page came back. On failure it shows a
 * toast or error and may step the page back. Each finally block clears the screen's loading flag
 * and stops the swipe-refresh spinner, so a later load can start even after an error; a luck or
 * online load cancelled by reload leaves both to the load that replaced it.
 */
package app.luck

import android.util.Log
import android.view.View
import android.widget.Toast
import app.circle.ThemeListFragment
import app.circle.ThemeListFragment2
import app.dialog.ImageLoader
import app.util.FileUtils
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.ui.online.OnlineActivity
import com.welronix.dmg.ui.person.LikeFansActivity
import com.welronix.dmg.ui.scoop.ScoopActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

class ListPageLoaders {

    /**
     * Lays out a page of luck items in a two-column grid before they reach the adapter. With
     * reset true the adapter's items are replaced in full and pendingLoad is set. With reset
     * false the new items go after the existing ones.
     */
    suspend fun loadLuckPage(target: LuckFragment, reset: Boolean) {
        try {
            val apiData = DmgSerInterface.getLuckList(target.page)
            val context = target.requireContext()
            // Calculate column width (matches dp padding=12, gap=9, 2 columns)
            val density = context.resources.displayMetrics.density
            // Worked example: density 3 and a 1080 px screen give padding 36 and gap 27, so the
            // board is 1080 - 72 - 27 = 981 and each column is 490 px after truncation.
            val paddingPx = (12 * density).toInt()
            val gapPx = (9 * density).toInt()
            val screenWidth = context.resources.displayMetrics.widthPixels
            val boardWidth = screenWidth - 2 * paddingPx - gapPx
            val columnWidth = (boardWidth / 2f).toInt()

            val layoutData = LuckLayoutUtils.layoutItems(apiData, columnWidth, target.resources.displayMetrics)

            // hasMore if we got a full page of results
            target.hasMore = apiData.size >= (20)

            if (reset) {
                val adapter = target.adapter
                adapter.items.clear()
                adapter.items.addAll(layoutData)
                adapter.notifyDataSetChanged()
                target.pendingLoad = true

            } else {
                val adapter = target.adapter
                // An empty page sends no insert notification, so the adapter never gets a
                // zero-length range.
                if (!layoutData.isEmpty()) {
                    // start is read before addAll so the notification covers only the new rows: 40
                    // existing plus 20 new notifies positions 40 to 59.
                    val start = adapter.items.size
                    adapter.items.addAll(layoutData)
                    adapter.notifyItemRangeInserted(start, layoutData.size)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ImageLoader.showError(target.requireContext(), e)
            if (!reset) {
                // Steps the page counter back, floored at 1, so a retry asks for the same page
                // again; page 1 stays at 1.
                target.page = maxOf(1, target.page - 1)
            }
        } finally {
            // A load cancelled by reload leaves loading and the spinner to the load that replaced it.
            if (currentCoroutineContext().isActive) {
                target.loading = false
                target.binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    suspend fun loadOnlinePage(target: OnlineActivity, reset: Boolean) {
        try {
            val onlineList = DmgSerInterface.getOnlineList(target.page)
            Log.d("[DMGOnline]", "loadPage apiOk count=${onlineList.size}")

            // Builds one display item per online entry, in the same order, and passes it to the
            // adapter with the raw list.
            val layoutInfos = ArrayList(onlineList.map { FileUtils.computeLayoutInfo(target, it) })

            target.hasMore = onlineList.size >= 20
            // Computed before the adapter changes: 0 when the list is replaced, otherwise the old
            // size, which is where the new rows begin.
            val insertStart = if (reset) 0 else target.adapter.users.size
            if (reset) {
                target.adapter.replaceItems(onlineList, layoutInfos)
            } else {
                target.adapter.appendItems(onlineList, layoutInfos)
            }

            // Receives the start index and count of the rows just loaded, then the empty view is
            // refreshed from the new adapter contents.
            OnlineActivity.loadInfoFlowAdForBatch(target, insertStart, onlineList.size)
            OnlineActivity.updateEmptyView(target)
            Log.d("[DMGOnline]", "loadPage uiDone itemCount=${target.adapter.users.size} hasMore=${target.hasMore}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Log.e("[DMGOnline]", "loadPage apiError resultCode=${e.resultCode} msg=${e.message}", e)
            // A null or blank server message falls back to the fixed text.
            Toast.makeText(target, e.message?.takeIf { it.isNotBlank() } ?: "请求失败", Toast.LENGTH_SHORT).show()
            if (!reset) target.page = maxOf(1, target.page - 1)
        } catch (e: Exception) {
            Log.e("[DMGOnline]", "loadPage error page=${target.page}", e)
            ImageLoader.showError(target, e)
            if (!reset) target.page = maxOf(1, target.page - 1)
        } finally {
            // A load cancelled by reload leaves loading and the spinner to the load that replaced it.
            if (currentCoroutineContext().isActive) {
                target.loading = false
                target.binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    /**
     * Passes append straight to the adapter's setItems. On failure with append true the page steps
     * back. On failure with append false the list is emptied and the empty view is updated.
     */
    suspend fun loadLikeFans(target: LikeFansActivity, append: Boolean) {
        try {
            Log.i("[DMGLikeFans]", "fetch likeType=${target.likeType} page=${target.page} append=$append")
            // The page size of 20 sent here is the same number the hasMore check below uses.
            val list = DmgSerInterface.getLikeFansList(target.likeType, target.page, 20)
            target.adapter.setItems(list, append)
            target.hasMore = list.size >= (20)
            LikeFansActivity.updateEmptyView(target)
            Log.i("[DMGLikeFans]", "fetch done size=${list.size} total=${target.adapter.items.size}")
        } catch (e: ApiException) {
            if (append) target.page = maxOf(1, target.page - 1)
            if (!append) { target.adapter.setItems(emptyList(), append = false); LikeFansActivity.updateEmptyView(target) }
            Toast.makeText(target, e.message?.takeIf { it.isNotBlank() } ?: "请求失败", Toast.LENGTH_SHORT).show()
            Log.e("[DMGLikeFans]", "fetch apiError code=${e.resultCode}", e)
        } catch (e: Exception) {
            if (append) target.page = maxOf(1, target.page - 1)
            if (!append) { target.adapter.setItems(emptyList(), append = false); LikeFansActivity.updateEmptyView(target) }
            ImageLoader.showError(target, e)
            Log.e("[DMGLikeFans]", "fetch failed", e)
        } finally {
            target.swipeRefresh.isRefreshing = false
            target.loading = false
        }
    }

    /**
     * Keeps listItems in step with the adapter: append adds the page to both, otherwise listItems
     * is cleared, refilled and handed to the adapter whole. The spinner is turned on only for
     * non-append loads, and no page counter is changed on failure.
     */
    suspend fun loadScoopPage(target: ScoopActivity, append: Boolean) {
        val items = target.listItems

        try {
            if (!append) {
                target.binding.swipeRefresh.isRefreshing = true
            }

            val pageItems = DmgSerInterface.getDraveNo(target.nextPage)

            if (append) {
                items.addAll(pageItems)
                target.listAdapter.appendItems(pageItems)
            } else {
                items.clear()
                items.addAll(pageItems)
                target.listAdapter.setItems(items)
            }

            // 计算是否还有下一页：满 33 条即认为还有
            target.hasMore = pageItems.size >= DmgSerInterface.TREE_HOLE_PAGE_SIZE

            // The empty-result toast appears only when a non-append load returns nothing.
            if (pageItems.isEmpty() && !append) {
                Toast.makeText(target, R.string.scoop_empty, Toast.LENGTH_SHORT).show()
            }
            Log.i("[DMGScoop]", "loadTablePage page=${target.nextPage} size=${pageItems.size} total=${items.size}")
        } catch (e: ApiException) {
            Toast.makeText(target, e.message?.takeIf { it.isNotBlank() } ?: "请求失败", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            ImageLoader.showError(target, e)
            Log.e("[DMGScoop]", "loadTablePage failed page=${target.nextPage}", e)
        } finally {
            // isLoadScheduled is cleared whether the load succeeds or fails.
            target.isLoadScheduled = false
            target.binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Picks a fetch path from the circleId and circleName values. If either is set, append chooses
     * between fetchAppendPages and fetchInitialPages. With neither set, fetchFirstPage runs
     * whatever append is. hasMore comes from the result, not from a count.
     */
    suspend fun loadThemePage(target: ThemeListFragment2, append: Boolean) {
        try {
            val circleId = target.circleId.value
            val circleName = target.circleName.value
            // Null and empty both count as no filter, so a circleId of "" and a null circleName lead
            // to fetchFirstPage.
            val hasFilters = (circleId?.isNotEmpty() == true) || (circleName?.isNotEmpty() == true)
            val result = when {
                hasFilters && append  -> target.fetchAppendPages()
                hasFilters            -> target.fetchInitialPages()
                else                  -> ThemeListFragment2.fetchFirstPage(target)
            }
            target.adapter.setItems(result.items, append)
            target.hasMore = result.hasMore
            // The empty view is checked after setItems, so it follows the adapter's final item
            // count.
            target.emptyView.visibility =
                if (target.adapter.items.size == 0) View.VISIBLE else View.GONE
            Log.i(
                "[DMGTheme]",
                "dynamic page=${target.page} show=${result.items.size}" +
                    " total=${target.adapter.items.size} hasMore=${target.hasMore}" +
                    " circleId=$circleId circleName=$circleName" +
                    " append=$append chain=${result.chainedPages}",
            )
            // Auto-load is scheduled only after a successful fetch, because both catch blocks skip
            // this line.
            ThemeListFragment2.scheduleAutoLoad(target)
        } catch (e: ApiException) {
            // Only an append failure steps the page back, floored at 1.
            if (append) target.page = maxOf(1, target.page - 1)
            Toast.makeText(
                target.requireContext(),
                e.message?.takeIf { it.isNotBlank() } ?: "请求失败",
                Toast.LENGTH_SHORT,
            ).show()
            Log.e("[DMGTheme]", "dynamic apiError page=${target.page} code=${e.resultCode}", e)
        } catch (e: Exception) {
            if (append) target.page = maxOf(1, target.page - 1)
            ImageLoader.showError(target.requireContext(), e)
            Log.e("[DMGTheme]", "dynamic fetch failed page=${target.page}", e)
        } finally {
            target.loading = false
            target.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Loads theme circles 20 at a time. The adapter receives the append flag, and an append
     * failure steps the page back, floored at 1.
     */
    suspend fun loadCircles(target: ThemeListFragment, append: Boolean) {
        try {
            val list = DmgSerInterface.getThemeCircleList(target.page, 20)
            target.adapter.addCircles(list, append)
            target.hasMore = list.size >= (20)
            // The empty view shows only when the adapter holds no circles after this page is
            // added.
            target.emptyView.visibility =
                if (target.adapter.circles.size == 0) View.VISIBLE else View.GONE
            Log.i("[DMGTheme]", "circle page=${target.page} size=${list.size} append=$append")
        } catch (e: ApiException) {
            if (append) target.page = maxOf(1, target.page - 1)
            Toast.makeText(
                target.requireContext(),
                e.message?.takeIf { it.isNotBlank() } ?: "请求失败",
                Toast.LENGTH_SHORT,
            ).show()
        } catch (e: Exception) {
            if (append) target.page = maxOf(1, target.page - 1)
            ImageLoader.showError(target.requireContext(), e)
            Log.e("[DMGTheme]", "circle fetch failed", e)
        } finally {
            // Runs after either catch, so the spinner and the loading flag are always reset.
            target.swipeRefresh.isRefreshing = false
            target.loading = false
        }
    }
}
