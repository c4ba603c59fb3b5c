/* Back press closes the image preview overlay. */
package app.preview

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val dismiss: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = dismiss()
}
