/*
 * A two-argument edit callback whose branch picks which profile text field receives p2: nickname,
 * signature, location, or gender. p1 must be an Int and p2 a String, or the casts throw before
 * anything is written. After each write, the field rows are redrawn.
 */
package app.listeners

import com.welronix.dmg.ui.person.PersonEditActivity

// ── 字段编辑回调：把编辑后的文本写入 profile 对应字段并刷新字段行 ──
internal class PersonEditFieldCallback(
    private val activity: PersonEditActivity,
    private val branch: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (branch) {
            0 -> {
                // 昵称编辑回调：更新 profile.nickname 并刷新字段行
                p1 as Int
                activity.profile.nickname = p2 as String
                activity.refreshFieldRows()
            }
            1 -> {
                // p2 是编辑后的文本，写入 signature
                p1 as Int
                activity.profile.signature = p2 as String
                activity.refreshFieldRows()
            }
            2 -> {
                // p2 是编辑后的文本，写入 location
                p1 as Int
                activity.profile.location = p2 as String
                activity.refreshFieldRows()
            }
            else -> {
                // p2 是编辑后的文本，写入 gender
                p1 as Int
                // Any branch value other than 0, 1 or 2 reaches here, so an unexpected branch
                // writes gender.
                activity.profile.gender = p2 as String
                activity.refreshFieldRows()
            }
        }
    }
}
