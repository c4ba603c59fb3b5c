// Stand-in for the chat kit's translation-language picker: tapping a language row selects it and reports it.
package com.netease.yunxin.kit.chatkit.ui.view.ai

import android.app.Dialog
import android.content.Context
import android.view.View

class AiTranslateLanguageDialog(context: Context) : Dialog(context) {
    class LanguageViewHolder(val itemView: View, val position: Int)

    class LanguageAdapter(val languages: List<String>, var onSelect: ((String) -> Unit)? = null) {
        var selected = -1

        companion object {
            @JvmStatic fun a(adapter: LanguageAdapter, holder: LanguageViewHolder, view: View) {
                val language = adapter.languages.getOrNull(holder.position) ?: return
                adapter.selected = holder.position
                adapter.onSelect?.invoke(language)
            }
        }
    }
}
