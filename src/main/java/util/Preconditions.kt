package util

/** Glide's Preconditions under the name this code uses. */
object Preconditions {
    /** Returns [arg], or throws NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNull(arg: T?, message: String): T = com.bumptech.glide.util.Preconditions.checkNotNull(arg, message)!!
}
