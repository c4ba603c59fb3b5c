package app.ui

import android.content.Context
import app.common.AppUtils

/** Lays the two corner icons of a card (DeferredCall 24): top-start and bottom-end, 10dp with a 6dp inset. */
class CornerIconHelper {
    companion object {
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int = AppUtils.dpToPx(context, dp)
    }
}
