// Stand-in for the chat kit's translate-language dialog: a tapped row becomes the chosen language.
package com.netease.yunxin.kit.chatkit.ui.view.ai

import android.view.View

class AiTranslateLanguageDialog {
    class LanguageViewHolder(val position: Int)

    class LanguageAdapter {
        var selected = -1

        companion object {
            @JvmStatic
            fun a(adapter: LanguageAdapter, holder: LanguageViewHolder, v: View?) {
                adapter.selected = holder.position
            }
        }
    }
}
