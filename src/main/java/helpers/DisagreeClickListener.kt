package helpers

import android.app.Dialog
import android.view.View
import app.dialog.ClickDispatcher
import com.welronix.dmg.ui.SplashActivity

/** The splash privacy dialog's disagree button: ClickDispatcher kind 13 closes the dialog and exits. */
class DisagreeClickListener(dialog: Dialog, activity: SplashActivity) : View.OnClickListener {
    private val dispatcher = ClickDispatcher(dialog, activity)

    override fun onClick(v: View) = dispatcher.onClick(v)
}
