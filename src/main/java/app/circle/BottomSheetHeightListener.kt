/*
 * When the dialog is shown, sets both the sheet's frame view and the content root to the same
 * fraction of the display height, so the two stay equal.
 */
package app.circle

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welronix.dmg.R

class BottomSheetHeightListener(
    private val context: Context,
    private val sheet: BottomSheetDialog,
    private val rootView: View
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        // Sheet and its content take 70% of the screen height
        val height = (context.resources.displayMetrics.heightPixels * 0.70f).toInt()
        // Both lookups use safe calls, so a missing view or missing layout params is skipped
        // without error.
        sheet.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.layoutParams?.height = height
        }
        rootView.findViewById<View>(R.id.sheetRoot)?.let { sheetRoot ->
            sheetRoot.layoutParams?.height = height
        }
    }
}
