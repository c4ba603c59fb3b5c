/*
 * Invoking it logs "deny" for mode 0 or "allow" for mode 1, then always runs the wrapped callback.
 */
package app.dialog

import android.util.Log
import kotlin.jvm.internal.Lambda

/**
 * 权限说明相关的回调：按 [mode] 记录日志后执行 [callback]。
 */
class RationaleCallback(
    callback: () -> Unit,
    /** 0=deny，1=allow，其他仅执行回调 */
    @JvmField val mode: Int
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Stored as Lambda to keep the field Serializable; a function that is not a Lambda fails this
     * cast.
     */
    @JvmField
    val callback: Lambda<*> = callback as Lambda<*>

    override fun invoke() {
        when (mode) {
            0 -> {
                Log.i("[DMGPermRationale]", "deny")
            }

            1 -> {
                Log.i("[DMGPermRationale]", "allow keep rationale visible")
            }
        }
        (callback as () -> Unit).invoke()
    }
}
