/*
 * Builds an asynchronous Handler on a given Looper and chooses how by API level; on first access,
 * the object also wraps one built for the main Looper.
 */
package app.ui.handlers

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // 基于主线程 Looper 创建，失败时结果为 null
        runCatching { HandlerContext(createMainHandler(Looper.getMainLooper()), false) }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // From API 28 the public static Handler.createAsync is called through reflection. It
        // returns a handler whose messages are not held back by sync barriers.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // 反射调用隐藏构造；找不到该构造时回退普通构造
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                ).newInstance(looper, /*callback*/ null, /*async*/ true)
            } catch (_: NoSuchMethodException) {
                // This fallback handler is not asynchronous.
                Handler(looper)
            }
        }
    }
}
