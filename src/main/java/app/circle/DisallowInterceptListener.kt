/*
 * On each touch-down, asks every ancestor of the RecyclerView to stop intercepting the gesture, so
 * the list keeps it. Returning false leaves the event to normal handling.
 */
package app.circle

import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView

class DisallowInterceptListener : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            var parent: ViewParent? = rv.parent
            while (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true)
                parent = parent.parent
            }
        }
        return false
    }
}
