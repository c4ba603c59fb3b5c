package app.animatable

import com.airbnb.lottie.value.Keyframe

/** Parsed Lottie keyframes of one animatable property; kind names which property parser made them. */
class ValueAnimatorSpec(val keyframes: List<Keyframe<*>>, val kind: Int)
