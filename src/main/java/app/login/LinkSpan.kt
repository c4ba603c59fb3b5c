/*
 * A clickable span that opens DmgWebActivity with its url and a title resolved from titleRes, and
 * draws its text underlined in linkColor.
 */
package app.login

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welronix.dmg.ui.common.DmgWebActivity
import com.welronix.dmg.ui.login.LoginActivity

class LinkSpan(val activity: LoginActivity, val url: String, val titleRes: Int, val linkColor: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The title is looked up on every click rather than stored.
        val title = activity.getString(titleRes)
        val intent = Intent(activity, DmgWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor
        ds.isUnderlineText = true
    }
}
