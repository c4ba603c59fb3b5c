/*
 * Turns the scoop sphere every frame while no drag is running: a slow drift along the last drag
 * axis, faster after a fling, whose speed decays each frame.
 */
package app.preview

import android.view.Choreographer
import com.welronix.dmg.ui.scoop.DmgScoopSphereView

class SphereFrameCallback(private val view: DmgScoopSphereView) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        if (!view.isDragging) {
            view.rotateSphere(view.lastDragVector, 0.004f + view.flingVelocity / 3000f * 0.06f)
            if (view.isFlinging) {
                view.flingVelocity *= 0.95f
                if (view.flingVelocity < 10f) { view.flingVelocity = 0f; view.isFlinging = false }
            }
        }
        Choreographer.getInstance().postFrameCallback(this)
    }
}
