package decode

import android.graphics.Bitmap
import bitmap.BitmapPool

/** Told when a downsampled bitmap has been decoded. */
interface DecodeCallbacks {
    fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool?)
}
