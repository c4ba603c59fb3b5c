package core

import android.content.Context

/** The retriever that owns the request managers of a fragment tree. */
typealias ImageContext = com.bumptech.glide.manager.RequestManagerRetriever

/** Makes a new pooled object each time one is needed. */
interface ObjectFactory {
    fun create(): Any
}

/** The network-probe store: the application context whose preferences hold the probe records. */
class ProbeStore private constructor(@JvmField val context: Context) {
    companion object {
        @Volatile
        private var store: ProbeStore? = null

        @JvmStatic
        fun init(context: Context) {
            store = ProbeStore(context.applicationContext)
        }

        @JvmStatic
        fun instance(): ProbeStore = store ?: throw IllegalStateException("ProbeStore not initialised")
    }
}
