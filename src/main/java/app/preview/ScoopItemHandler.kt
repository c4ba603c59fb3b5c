/*
 * Three callbacks typed as (Any) -> Unit for ScoopActivity's list and sphere view. Two of them
 * cast the clicked item to DravenoItem and open it. The third removes entries by user id from
 * both the list adapter and the sphere's data source.
 */
package app.preview

import app.utils.FileUtils
import com.welronix.dmg.data.DravenoItem
import com.welronix.dmg.ui.scoop.ScoopActivity

/**
 * 树洞条目点击处理回调：打开被点击的树洞。
 */
class ScoopItemHandler(
    private val activity: ScoopActivity,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // The cast is unchecked, so any argument other than a DravenoItem throws
        // ClassCastException.
        val hole = item as DravenoItem
        FileUtils.openDraveno(activity, hole)
    }
}

/**
 * 根据用户 id 删除树洞条目的回调：
 * 从列表中移除该用户的第一条条目，并从球形视图的数据源中移除该用户的所有条目。
 */
class ScoopRemoveCallback(
    private val activity: ScoopActivity,
) : (Any) -> Unit {
    override fun invoke(userId: Any) {
        val userIdStr = userId as String
        val adapter = activity.listAdapter
        val items = adapter.items
        // A linear scan finds the first item whose resolvedUserId equals the id, giving -1 when
        // none matches.
        val pos = run {
            var found = -1
            for (i in items.indices) {
                val item = items[i]
                val itemId = item.resolvedUserId()
                if (itemId == userIdStr) {
                    found = i
                    break
                }
            }
            found
        }
        // Only one list row is removed, with a targeted notify, while removeAll below drops every
        // sphere entry for that user.
        if (pos >= 0) {
            items.removeAt(pos)
            adapter.notifyItemRemoved(pos)
        }
        // 同步球形视图的数据源
        val sphereItems = activity.dravenoItems
        sphereItems.removeAll { it.resolvedUserId() == userIdStr }
        // The sphere is refreshed even when nothing matched.
        activity.binding.sphereView.setItems(sphereItems)
    }
}

/**
 * 球形视图条目点击处理回调：打开被点击的树洞。
 */
class ScoopSphereClickHandler(
    private val activity: ScoopActivity,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val hole = item as DravenoItem
        FileUtils.openDraveno(activity, hole)
    }
}
