/* Posted on the luck detail's foot bar (0 after creation, 1 after its visibility is decided) to keep the scroll content clear of it. */
package luck

import com.welronix.dmg.ui.luck.LuckShowActivity

class FootBarRunnable(val mode: Int, private val activity: LuckShowActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) activity.updateScrollPadding()
    }
}
