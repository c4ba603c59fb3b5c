/*
 * Publishes a tree hole: text plus up to nine photos. An empty text (or one with blank-line runs)
 * is refused with the input check's message; otherwise DmgActionCoroutine.publishWhisper uploads,
 * publishes, shows the audit dialog and finishes.
 */
package com.welronix.dmg.ui.whispers

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.DmgActionCoroutine
import app.dialog.InputValidator
import app.photo.PhotoGridAdapter
import app.ui.binding.WhispersBinding
import base.BaseActivity
import com.bumptech.glide.c_2
import com.welronix.dmg.R
import kotlinx.coroutines.launch

class WhispersActivity : BaseActivity() {
    lateinit var binding: WhispersBinding
    lateinit var photoAdapter: PhotoGridAdapter
    var isSubmitting = false

    override fun onInit(bundle: Bundle?) {
        binding = WhispersBinding.inflate(layoutInflater, contentContainer(), true)
        photoAdapter = PhotoGridAdapter(
            { c_2.G(this, photoAdapter.items, 9) { photoAdapter.setData(it) } },
            { },
            { },
        )
        binding.rvPhotos.layoutManager = GridLayoutManager(this, 4)
        binding.rvPhotos.adapter = photoAdapter
        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        if (isSubmitting) return
        val content = binding.etContent.text.toString()
        InputValidator.getErrorMessage(InputValidator.validate(content))?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            return
        }
        isSubmitting = true
        binding.btnSubmit.isEnabled = false
        lifecycleScope.launch { DmgActionCoroutine().publishWhisper(this@WhispersActivity, content.trim()) }
    }

    override fun pageTitle(): String = getString(R.string.home_shortcut_whisper)
}
