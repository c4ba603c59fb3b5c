/*
 * Renders a horizontal row of icon-and-label tags for a user session. bindUserTags clears the row,
 * builds each tag through ImageLoader.createTagView and appends it with addTagWithMargin, which
 * sizes the tag and spaces it from the previous one. Tags are added in a fixed order: verified
 * mark, city, phone, WeChat, then QQ. The QQ tag appears only when the user is not verified, so at
 * most four tags show at once.
 */
package com.welronix.dmg.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.welronix.dmg.R
import com.welronix.dmg.data.UserSession
import app.dialog.ImageLoader
import strings.StringUtils2

class DmgTagGlobalView
constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
  }

  fun bindUserTags(session: UserSession?) {
    // Clearing first means binding again rebuilds the tags rather than appending duplicates. A
    // null session leaves the row empty.
    removeAllViews()
    val user = session ?: return
    // Tag height is 20dp and the gap is 9dp, both truncated to whole pixels. At density 2.0 that
    // gives 40px and 18px; at 0.75 it gives 15px and 6px. The 1px floor only matters for densities
    // below 0.05.
    var heightPx = (20f * resources.displayMetrics.density).toInt()
    if (heightPx < 1) heightPx = 1
    val normalizedMargin = (9f * resources.displayMetrics.density).toInt()

    // normalizedIsAuth is compared with the string "1". Any other value, including null, skips the
    // verified tag and instead allows the QQ tag further down.
    if (user.normalizedIsAuth() == "1") {
      addTagWithMargin(
        heightPx,
        this,
        normalizedMargin,
        ImageLoader.createTagView(
          context,
          "dmg_person_person.png",
          context.getString(R.string.scoop_tag_real),
          true,
          heightPx,
          true
        )
      )
    }
    user.userCity?.let { city ->
      val cityText = if (StringUtils2.isEmptyText(city)) null else city
      if (cityText != null) {
        addTagWithMargin(
          heightPx,
          this,
          normalizedMargin,
          ImageLoader.createTagView(context, "dmg_person_dingwei.png", cityText, false, heightPx, false)
        )
      }
    }
    user.userMobile?.let { mobile ->
      if (!StringUtils2.isEmptyText(mobile)) {
        addTagWithMargin(
          heightPx,
          this,
          normalizedMargin,
          ImageLoader.createTagView(
            context,
            "dmg_person_tell.png",
            context.getString(R.string.scoop_tag_phone),
            false,
            heightPx,
            true
          )
        )
      }
    }
    user.userWechat?.let { wechat ->
      if (!StringUtils2.isEmptyText(wechat)) {
        addTagWithMargin(
          heightPx,
          this,
          normalizedMargin,
          ImageLoader.createTagView(
            context,
            "dmg_person_wx.png",
            context.getString(R.string.scoop_tag_wechat),
            false,
            heightPx,
            true
          )
        )
      }
    }
    if (user.normalizedIsAuth() != "1") {
      user.userQq?.let { qq ->
        if (!StringUtils2.isEmptyText(qq)) {
          addTagWithMargin(
            heightPx,
            this,
            normalizedMargin,
            ImageLoader.createTagView(context, "dmg_person_qq.png", context.getString(R.string.scoop_tag_qq), false, heightPx, true)
          )
        }
      }
    }
  }

  companion object {
    @JvmStatic
    fun addTagWithMargin(
      heightPx: Int,
      target: DmgTagGlobalView,
      marginStart: Int,
      view: LinearLayout
    ) {
      // The start margin goes only on tags after the first, so the first tag sits flush. Three
      // tags with an 18px gap take 36px of spacing.
      val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, heightPx)
      if (target.childCount > 0) {
        params.marginStart = marginStart
      }
      target.addView(view, params)
    }
  }
}
