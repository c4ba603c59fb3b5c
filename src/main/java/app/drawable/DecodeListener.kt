package app.drawable

/** Sizes an ImageDecoder decode to the requested width and height under the load options. */
typealias DecodeListener = com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
