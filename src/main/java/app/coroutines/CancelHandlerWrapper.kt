/*
 * Holds one of two cancel handler kinds, told apart by kind: 0 is a user function and 1 is a
 * DisposableHandle. toString names the kind and shows the handle.
 */
package app.coroutines

/**
 * 取消回调的包装：kind 0 为用户提供的回调，kind 1 为取消时释放的句柄。
 */
class CancelHandlerWrapper private constructor(
    @JvmField val kind: Int,
    @JvmField val handle: Any
) : CancelHandler {

    constructor(handle: DisposableHandle) : this(1, handle)

    /**
     * The handler may be any function instance.
     */
    constructor(handler: (Throwable?) -> Unit) : this(0, handler)

    override fun toString(): String = when (kind) {
        0 -> "CancelHandler.UserSupplied[" + handle.javaClass.simpleName + "@" +
                CoroutineLauncher.hexAddress(this) + "]"
        else -> "DisposeOnCancel[" + handle + "]"
    }
}
