/*
 * A generic single-field editor. It takes title, placeholder and content from intent extras and
 * returns the trimmed text as "result" with RESULT_OK. It also echoes the caller's "row_key". The
 * confirm button, the keyboard action and the back key all go through submitInput. While
 * validation fails, the screen shows a toast and stays open, so back cannot leave it either.
 */
package com.welronix.dmg.ui.person

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import base.BaseActivity
import com.welronix.dmg.R
import app.ui.binding.ActivityPersonEditInputBinding
import app.dialog.InputValidator

class PersonEditInputActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ActivityPersonEditInputBinding

    override fun getPageTitle(): String {
        return intent.getStringExtra("title") ?: ""
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding = ActivityPersonEditInputBinding.inflate(layoutInflater)
        contentContainer().addView(binding.root)

        val placeholder = intent.getStringExtra("placeholder") ?: ""
        binding.etInput.hint = placeholder
        val content = intent.getStringExtra("content") ?: ""
        binding.etInput.setText(content)
        // This puts the cursor at the end of the prefilled text, or at 0 if the text is null.
        binding.etInput.setSelection(binding.etInput.text?.length ?: DEFAULT_VALUE)
        binding.etInput.requestFocus()
        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after submitInput.
        binding.etInput.setOnEditorActionListener { _, _, _ ->
            submitInput()
            false
        }
        addRightAction(getString(R.string.confirm)) { submitInput() }
    }

    override fun onBackPressed() {
        submitInput()
    }

    fun submitInput() {
        val raw = binding.etInput.text?.toString().orEmpty()
        // Validation runs on the untrimmed text, and a null message means the input passed.
        val validationError = InputValidator.getErrorMessage(InputValidator.validate(raw))
        if (validationError != null) {
            Toast.makeText(this, validationError, Toast.LENGTH_SHORT).show()
            return
        }
        val result = Intent().apply {
            putExtra("result", raw.trim())
            // The caller's row key is sent back unchanged, or as "" when it was not supplied.
            putExtra("row_key", getIntent().getStringExtra("row_key") ?: "")
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
