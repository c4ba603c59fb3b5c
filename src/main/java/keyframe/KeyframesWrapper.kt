package keyframe

import animation.Keyframe

/** The keyframes of one Lottie animation, asked by progress. */
interface KeyframesWrapper {
    fun isValueChanged(progress: Float): Boolean

    fun getCurrentKeyframe(): Keyframe

    fun isCachedValueEnabled(progress: Float): Boolean

    fun getStartDelayProgress(): Float

    fun getEndProgress(): Float
}
