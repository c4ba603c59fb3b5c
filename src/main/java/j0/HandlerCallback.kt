package j0

import android.os.Handler
import android.os.Message
import com.bumptech.glide.load.engine.Resource

/** Main-thread callback of a resource recycler: message 1 recycles the resource it carries. */
class HandlerCallback(@JvmField val kind: Int, @JvmField val owner: Any?) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        (msg.obj as Resource<*>).recycle()
        return true
    }
}
