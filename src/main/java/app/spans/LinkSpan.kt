/*
 * A clickable text span that, on tap, builds an intent with c_2.C from the URL and the resolved
 * title string, then starts it.
 */
package app.spans

import android.text.style.ClickableSpan
import android.view.View
import com.bumptech.glide.c_2
import com.welronix.dmg.ui.SplashActivity

class LinkSpan(
    private val activity: SplashActivity,
    private val url: String,
    private val textResId: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = c_2.C(activity, url, activity.getString(textResId))
        activity.startActivity(intent)
    }
}
