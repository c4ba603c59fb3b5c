package decode

import com.bumptech.glide.load.Options

/** Glide's Options for one transcode or encode, under the name this code uses (Glide's Options class is final). */
class EncodeOptions @JvmOverloads constructor(@JvmField val options: Options = Options())
