package target

import com.bumptech.glide.request.target.Target

/** Glide's Target under the name this code uses. */
interface ResourceTarget<R> : Target<R>
