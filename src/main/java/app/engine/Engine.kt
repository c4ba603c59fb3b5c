package app.engine

import app.model.LoadData
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy

typealias ImageRequestOptions = com.bumptech.glide.request.RequestOptions
typealias ImageResource = com.bumptech.glide.load.engine.Resource<*>

/**
 * The source step of an image load: the fetch in flight, data parked for the disk cache, and the
 * engine callback that hears the outcome.
 */
class SourceGenerator(@JvmField val helper: DecodeHelper, @JvmField val callback: FetcherReadyCallback) {
    @JvmField var loadData: LoadData? = null
    @JvmField var dataToCache: Any? = null
    @JvmField var originalKey: Key? = null

    /** The load's settings the generator reads. */
    class DecodeHelper(@JvmField val diskCacheStrategy: DiskCacheStrategy)

    /** reschedule(2) runs the job again to write dataToCache to the disk cache. */
    interface FetcherReadyCallback {
        fun reschedule(reason: Int)
        fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key?)
        fun onDataFetcherFailed(attemptedKey: Key?, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
    }
}
