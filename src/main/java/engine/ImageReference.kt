package engine

import com.bumptech.glide.load.engine.Resource

/** Glide's Resource under the name this code uses; [of] gives any Glide resource this type. */
interface ImageReference<Z> : Resource<Z> {
    companion object {
        @JvmStatic
        fun <Z> of(resource: Resource<Z>?): ImageReference<Z>? =
            resource as? ImageReference<Z> ?: resource?.let { object : ImageReference<Z>, Resource<Z> by it {} }
    }
}
