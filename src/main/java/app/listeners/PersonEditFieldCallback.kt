/*
 * The option pickers' callback on the profile edit screen: p1 is the picked index (an Int) and p2
 * its label (a String), or the casts throw before anything is written. The branch is the picker's:
 * 0 age, 1 height, 2 job, any other weight. After each write, the field rows are redrawn.
 */
package app.listeners

import com.welronix.dmg.ui.person.PersonEditActivity

// ── 选择器回调：把选中的文本写入 profile 对应字段并刷新字段行 ──
internal class PersonEditFieldCallback(
    private val activity: PersonEditActivity,
    private val branch: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (branch) {
            0 -> {
                // 年龄选择回调：更新 profile.age 并刷新字段行
                p1 as Int
                activity.profile.age = p2 as String
                activity.refreshFieldRows()
            }
            1 -> {
                // p2 是选中的身高，写入 height
                p1 as Int
                activity.profile.height = p2 as String
                activity.refreshFieldRows()
            }
            2 -> {
                // p2 是选中的职业，写入 job
                p1 as Int
                activity.profile.job = p2 as String
                activity.refreshFieldRows()
            }
            else -> {
                // p2 是选中的体重，写入 weight
                p1 as Int
                activity.profile.weight = p2 as String
                activity.refreshFieldRows()
            }
        }
    }
}
