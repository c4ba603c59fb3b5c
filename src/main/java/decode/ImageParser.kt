package decode

import com.bumptech.glide.load.ImageHeaderParser

/** Glide's image header parser under the name this code uses. */
interface ImageParser : ImageHeaderParser
