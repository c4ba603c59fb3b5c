/* Rounds a sphere item by the sphere's corner radius; mode only tells callers apart. */
package app.preview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.welronix.dmg.ui.scoop.DmgScoopSphereView

class ItemOutlineProvider(private val sphere: DmgScoopSphereView, val mode: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, sphere.itemCornerRadius.toFloat())
    }
}
