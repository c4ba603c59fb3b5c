/*
 * Runs the two suspend loads behind ScoopActivity's loading dialog: one fetches a single draveno
 * and opens it directly, and the other fetches one page of treeholes for the sphere view. Both
 * show the dialog first. They show ApiException messages as a toast, hand other exceptions to
 * ImageLoader.showError, and always run hideLoading in finally. loadSphereData reads and writes
 * the activity's shared paging state (currentPage, nextPage, hasMore, listFilled), which
 * ScoopScrollListener reads before it asks for more pages.
 */
package app.preview

import android.widget.Toast
import app.dialog.ImageLoader
import app.dialog.LoadingDialog
import app.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import util.ViewUtils
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.ui.scoop.ScoopActivity

/**
 * ScoopActivity 数据加载辅助类。
 * 处理 loadOneDraveno 和 loadSphereData 两个耗时加载操作。
 */
class ScoopLoader(private val activity: ScoopActivity, unused: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = if (kind == 0) loadScoopOne() else loadSphereData()


    /**
     * 加载单条树洞，成功则打开该树洞，
     * ApiException 提示错误信息，其他异常交给 ImageLoader 处理，
     * 最后关闭 LoadingDialog。
     */
    suspend fun loadScoopOne() {
        try {
            val loadingMsg = activity.getString(R.string.scoop_loading)
            LoadingDialog.show(activity, loadingMsg, false)
            val hole = DmgSerInterface.getDraveNoScoopOne()
            // A null result means there is nothing to open, so it is shown with the empty toast
            // rather than treated as an error.
            if (hole == null) {
                Toast.makeText(activity, R.string.scoop_empty, Toast.LENGTH_SHORT).show()
            } else {
                FileUtils.openDraveno(activity, hole)
                android.util.Log.i("[DMGScoop]", "loadOneDraveno userId=${hole.resolvedUserId()}")
            }
        } catch (e: ApiException) {
            val msg = e.message
            // A null or blank message falls back to a fixed text, so the toast is never empty.
            Toast.makeText(activity, msg?.takeIf { !it.isBlank() }
                ?: "请求失败", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            ImageLoader.showError(activity, e)
            android.util.Log.e("[DMGScoop]", "loadOneDraveno failed", e)
        } finally {
            hideLoading()
        }
    }

    /**
     * 加载球形总览的单页树洞数据。
     * 新条目追加到球形视图的数据源；首次加载时同时填充列表并初始化分页状态。
     */
    suspend fun loadSphereData() {
        val items = activity.listItems
        val dravenoItems = activity.dravenoItems
        try {
            val loadingMsg = activity.getString(R.string.scoop_loading)
            LoadingDialog.show(activity, loadingMsg, false)
            // The page number comes from activity.currentPage, and this method never advances it.
            val list = DmgSerInterface.getDraveNo(activity.currentPage)
            if (list.isEmpty()) {
                Toast.makeText(activity, R.string.scoop_empty, Toast.LENGTH_SHORT).show()
            } else {
                // dravenoItems builds up across calls, so the sphere shows every page loaded so
                // far, not just this one.
                dravenoItems.addAll(list)
                // Always update the sphere view with all loaded data
                activity.binding.sphereView.setItems(dravenoItems)
                // 首次加载时用已加载的数据填充列表
                if (!activity.listFilled) {
                    // This block runs only while listFilled is false, so only the first successful
                    // load copies the sphere data into the list; after that, loads update only the
                    // sphere. For example, a first page of 33 items sets hasMore true, while
                    // 20 items sets it false and stops scroll paging.
                    items.clear()
                    items.addAll(dravenoItems)
                    activity.listFilled = true
                    // 列表下一页从第 2 页开始，本页满 33 条时认为还有更多
                    activity.nextPage = 2
                    activity.hasMore = list.size >= DmgSerInterface.TREE_HOLE_PAGE_SIZE
                    activity.listAdapter.setItems(items)
                }
            }
            android.util.Log.i("[DMGScoop]", "loadSphereData page=${activity.currentPage} size=${list.size} total=${dravenoItems.size}")
        } catch (e: ApiException) {
            val msg = e.message
            Toast.makeText(activity, msg?.takeIf { !it.isBlank() }
                ?: "请求失败", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            ImageLoader.showError(activity, e)
            android.util.Log.e("[DMGScoop]", "loadSphereData failed page=${activity.currentPage}", e)
        } finally {
            hideLoading()
            // The pull-to-refresh spinner is cleared even when the load failed.
            activity.binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun hideLoading() {
        // Clearing isLoadScheduled lets ScoopScrollListener schedule another page.
        activity.isLoadScheduled = false
        // The static focus reference is read and cleared before the dialog is dismissed, so the
        // shared dialog state is reset before the view is detached.
        val focusView = LoadingDialog.lastFocusView
        LoadingDialog.lastFocusView = null
        LoadingDialog.loadingDialog?.dismiss()
        LoadingDialog.loadingDialog = null
        if (focusView != null) {
            ViewUtils.release(focusView)
        }
    }
}
