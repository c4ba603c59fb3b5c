package c0

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.e
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.MultiModelLoaderFactory

typealias ModelLoader = com.bumptech.glide.load.model.ModelLoader<*, *>
typealias LoadRequest = MultiModelLoaderFactory

/** Builds a model loader for a registry. */
interface DataLoaderFactory {
    fun createLoader(factory: LoadRequest): ModelLoader
}

/** Opens the fetcher for one asset path. */
interface LoaderCallback {
    fun createFetcher(manager: AssetManager, key: String): e
}

/** Loads file:///android_asset/ Uris through the callback's fetchers. */
@Suppress("UNCHECKED_CAST")
class AssetLoader(assets: AssetManager, callback: LoaderCallback) :
    AssetUriLoader<Any>(assets, AssetUriLoader.AssetFetcherFactory { m, p -> callback.createFetcher(m, p) as DataFetcher<Any> })

/** A model cache holding up to size entries. */
class ThrottleTimer(size: Long) : ModelCache<Any, Any>(size)
