// Stand-in for the chat kit's translation-language picker: tapping a language row selects that row's language.
package com.netease.yunxin.kit.chatkit.ui.view.ai

import android.view.View

class AiTranslateLanguageDialog {
    class LanguageViewHolder(@JvmField val language: String)

    class LanguageAdapter {
        var selected: String? = null
        var onSelect: ((String) -> Unit)? = null

        companion object {
            @JvmStatic fun a(adapter: LanguageAdapter, holder: LanguageViewHolder, view: View) {
                adapter.selected = holder.language
                adapter.onSelect?.invoke(holder.language)
            }
        }
    }
}
