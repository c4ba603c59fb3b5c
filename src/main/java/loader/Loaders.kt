package loader

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.UriLoader

typealias ModelLoader<M, D> = com.bumptech.glide.load.model.ModelLoader<M, D>
typealias LoadRequest = MultiModelLoaderFactory

/** Builds a model loader for a registry. */
interface DataLoaderFactory {
    fun buildLoader(loadRequest: LoadRequest): ModelLoader<*, *>
}

/** Opens the fetcher for one asset path. */
interface AssetFetcherFactory {
    fun buildAssetFetcher(assetManager: AssetManager, index: String?): DataFetcher<*>
}

/** Opens the fetcher for one local Uri. */
interface UriFetcherFactory {
    fun buildFetcher(uri: Uri): DataFetcher<*>
}

/** Loads assets by Uri, or resource ids through a Uri loader. */
@Suppress("UNCHECKED_CAST")
class AssetResourceLoader(inner: ModelLoader<*, *>) : ModelLoader<Any, Any> by (inner as ModelLoader<Any, Any>) {
    constructor(assets: AssetManager, factory: AssetFetcherFactory) :
        this(AssetUriLoader<Any>(assets) { m, p -> factory.buildAssetFetcher(m, p) as DataFetcher<Any> })

    constructor(resources: Resources, uriLoader: ModelLoader<Uri, *>) :
        this(ResourceLoader(resources, uriLoader as ModelLoader<Uri, Any>))
}

/** Loads local Uris through the factory's fetchers. */
@Suppress("UNCHECKED_CAST")
class FactoryModelLoader(factory: UriFetcherFactory) :
    ModelLoader<Uri, Any> by UriLoader<Any>({ uri -> factory.buildFetcher(uri) as DataFetcher<Any> })

/** A pool of reusable load items, up to size. */
class AdPool(@JvmField val size: Int)

/** Passes the model itself through as its data. */
class PooledModelLoader(@JvmField val kind: Int, @JvmField val pool: AdPool) :
    ModelLoader<Any, Any> by UnitModelLoader.getInstance<Any>()
