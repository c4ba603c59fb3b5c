/*
 * The window-insets hook of a bottom sheet: a says whether the mandatory gesture inset is handled,
 * b exposes the behavior's inset settings (private fields of BottomSheetBehavior, reached by name)
 * under the short names the insets listener reads.
 */
package com.google.android.material.bottomsheet

class c_2(@JvmField val a: Boolean, behavior: BottomSheetBehavior<*>) {
    @JvmField val b = Sheet(behavior)

    class Sheet(private val behavior: BottomSheetBehavior<*>) {
        private fun field(name: String) = BottomSheetBehavior::class.java.getDeclaredField(name).apply { isAccessible = true }
        private fun flag(name: String) = field(name).getBoolean(behavior)

        val o get() = flag("paddingBottomSystemWindowInsets")
        val p get() = flag("paddingLeftSystemWindowInsets")
        val q get() = flag("paddingRightSystemWindowInsets")
        val s get() = flag("marginLeftSystemWindowInsets")
        val t get() = flag("marginRightSystemWindowInsets")
        val u get() = flag("marginTopSystemWindowInsets")
        var v: Int
            get() = field("insetBottom").getInt(behavior)
            set(value) = field("insetBottom").setInt(behavior, value)
        var w: Int
            get() = field("insetTop").getInt(behavior)
            set(value) = field("insetTop").setInt(behavior, value)
        var m: Int
            get() = field("gestureInsetBottom").getInt(behavior)
            set(value) = field("gestureInsetBottom").setInt(behavior, value)

        /** Recomputes the peek height from the new insets, without animation. */
        fun x() {
            BottomSheetBehavior::class.java.getDeclaredMethod("updatePeekHeight", Boolean::class.javaPrimitiveType)
                .apply { isAccessible = true }.invoke(behavior, false)
        }
    }
}
