/*
 * A stateless singleton, so every caller shares the same instance.
 */
package app.draveno

import android.util.Log

/** 定位权限说明被拒绝时只记录日志。 */
object LocationDeniedAction : () -> Unit {
    override fun invoke() {
        Log.i("[DMGHome]", "location rationale denied")
    }
}
