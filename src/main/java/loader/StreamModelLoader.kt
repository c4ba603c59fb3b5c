package loader

import com.bumptech.glide.load.model.stream.HttpUriLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import java.io.InputStream

typealias ModelKey = com.bumptech.glide.load.model.GlideUrl

/** Builds a model loader from a registry. */
interface ModelLoaderFactory {
    fun build(request: LoadRequest): ModelLoader<*, *>
}

/** Opens http(s) models as streams through the GlideUrl loader: URLs for kind 1, Uris otherwise. */
@Suppress("UNCHECKED_CAST")
class StreamModelLoader(inner: ModelLoader<ModelKey, InputStream>, kind: Int) :
    ModelLoader<Any, InputStream> by ((if (kind == 1) UrlLoader(inner) else HttpUriLoader(inner)) as ModelLoader<Any, InputStream>)
