/*
 * Back press while the scoop card shows: fades the card out and then removes the overlay
 * (DeferredCall 25), which lets the home wave run again. remove() detaches it first.
 */
package app.preview

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import app.dialog.DeferredCall
import app.ui.binding.ScoopResponseDialogBinding

class ScoopBackCallback(
    private val binding: ScoopResponseDialogBinding,
    private val activity: FragmentActivity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        remove()
        binding.scoopCardRoot.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f)
            .setDuration(200).withEndAction(DeferredCall(25, binding, activity, null)).start()
    }
}
