// Stand-in for the conversation kit's fun-style team-creation steps: NormalCreateTeamFactory's work, reported in the fun style.
package com.netease.yunxin.kit.conversationkit.local.ui.`fun`

import android.app.Activity
import android.content.Context
import com.netease.yunxin.kit.common.ui.photo.ResultInfo as PhotoResult
import com.netease.yunxin.kit.conversationkit.local.ui.normal.NormalCreateTeamFactory
import com.netease.yunxin.kit.corekit.model.ResultInfo

object FunCreateTeamFactory {
    @JvmStatic fun a(name: String?, context: Context, members: ArrayList<*>?, result: ResultInfo<*>) = NormalCreateTeamFactory.a(name, context, members, result)
    @JvmStatic fun b(type: Int, members: List<*>, activity: Activity, code: Int?) = NormalCreateTeamFactory.b(type, members, activity, code, 0)
    @JvmStatic fun c(members: List<*>, name: String?, context: Context, upload: PhotoResult<*>) = NormalCreateTeamFactory.c(members, name, context, upload, 0)
}
