package d0

import ads.AdListenerAdapter
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader

/** Loads GlideUrls over HTTP, sharing the model cache held by the factory's target. */
@Suppress("UNCHECKED_CAST")
class FileDecoder(factory: AdListenerAdapter) : HttpGlideUrlLoader(factory.target as ModelCache<GlideUrl, GlideUrl>)
