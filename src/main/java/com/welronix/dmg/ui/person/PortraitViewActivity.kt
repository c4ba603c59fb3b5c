/* Full-screen view of portrait images (EXTRA_IMAGES of ImageData) from EXTRA_INITIAL_POSITION. */
package com.welronix.dmg.ui.person

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

class PortraitViewActivity : AppCompatActivity() {
    data class ImageData(val url: String, val tag: String) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val images = (intent.getSerializableExtra(EXTRA_IMAGES) as? Array<*>)?.filterIsInstance<ImageData>().orEmpty()
        setContentView(AlbumShowActivity.pager(this, images.map { it.url }, intent.getIntExtra(EXTRA_INITIAL_POSITION, 0)))
    }

    companion object {
        const val EXTRA_IMAGES = "extra_images"
        const val EXTRA_INITIAL_POSITION = "extra_initial_position"
    }
}
