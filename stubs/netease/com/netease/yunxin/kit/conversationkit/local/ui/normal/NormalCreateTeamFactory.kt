// Stand-in for the conversation kit's team-creation steps (the fun style shares this code): the team is made in NimCloud's team store and its ResultInfo goes to a TeamResultObserver; success toasts the team's name (the stand-in chat has no team chats), failure the error.
package com.netease.yunxin.kit.conversationkit.local.ui.normal

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.teams.TeamResultObserver
import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam
import com.netease.yunxin.kit.corekit.model.ErrorMsg
import com.netease.yunxin.kit.corekit.model.ResultInfo
import com.netease.yunxin.kit.common.ui.photo.ResultInfo as PhotoResult

object NormalCreateTeamFactory {
    /** The created-team result: a toast of the team's name, or of the error. */
    @JvmStatic fun a(name: String?, context: Context, members: ArrayList<*>?, result: ResultInfo<*>) {
        val team = result.value as? V2NIMTeam
        val text = if (result.success && team != null) team.name ?: name else result.msg?.message ?: "team not created"
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** A team of [type] (a V2NIMTeamType ordinal) from the picked [members], named after them; [code] isn't used here. */
    @JvmStatic @JvmOverloads fun b(type: Int, members: List<*>, activity: Activity, code: Int?, kind: Int = 1): Any =
        create(kind, activity, type, null, null, members)

    /** After the avatar upload: a team named [name] with the uploaded avatar (none when the upload failed). */
    @JvmStatic @JvmOverloads fun c(members: List<*>, name: String?, context: Context, upload: PhotoResult<*>, kind: Int = 1): Any =
        create(kind, context, V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL.ordinal, name, upload.value?.toString()?.takeIf { upload.success }, members)

    /** Creates the team owned by the logged-in account and reports it to a TeamResultObserver of the style [kind] (0 fun). */
    fun create(kind: Int, context: Context, type: Int, name: String?, avatar: String?, members: List<*>) {
        val ids = members.map { it.toString() }
        val observer = TeamResultObserver(name, context, ArrayList(ids), kind)
        val owner = NimCloud.account ?: return observer.onResult(ResultInfo(null, false, ErrorMsg(-1, "not logged in")))
        val teamName = name?.takeIf { it.isNotBlank() } ?: (listOf(owner) + ids).distinct().joinToString(", ") { NimCloud.user(it).name ?: it }
        val teamType = V2NIMTeamType.values().getOrElse(type) { V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL }
        observer.onResult(ResultInfo(NimCloud.createTeam(owner, teamType, teamName, avatar, ids)))
    }
}
