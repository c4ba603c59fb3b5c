// Stand-in for the conversation kit's pop-menu items (the fun style shares this code); the kit's contact-picker and add-friend screens aren't rebuilt: add friend opens the app's contacts screen, a create-team item makes a team of the logged-in account alone (named by the title, else after it) through NormalCreateTeamFactory.
package com.netease.yunxin.kit.conversationkit.local.ui.normal

import android.content.Context
import android.content.Intent
import android.view.View
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType
import com.welronix.dmg.ui.message.DmgContactsActivity

object PopItemFactory {
    /** The untitled create-team item: a normal team. */
    @JvmStatic @JvmOverloads fun a(context: Context, v: View?, kind: Int = 1) =
        NormalCreateTeamFactory.create(kind, context, V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL.ordinal, null, null, emptyList<String>())

    /** The create-team item: a team of [type] named [title]; [maxCount] limits the picker, which one member never reaches. */
    @JvmStatic @JvmOverloads fun b(context: Context, type: Int, title: String?, maxCount: Int, v: View?, kind: Int = 1) =
        NormalCreateTeamFactory.create(kind, context, type, title, null, emptyList<String>())

    /** Add friend: the app's contacts screen (friend requests and friends). */
    @JvmStatic fun c(context: Context, v: View?) = context.startActivity(Intent(context, DmgContactsActivity::class.java))
}
