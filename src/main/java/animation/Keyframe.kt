package animation

/** One Lottie keyframe, of any value type. */
typealias Keyframe = com.airbnb.lottie.value.Keyframe<*>
