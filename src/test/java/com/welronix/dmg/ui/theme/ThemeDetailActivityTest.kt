/*
 * Likes and comments on one post in the first circle. It then checks that the feed reloaded from
 * the server shows the extra like and that the comment sheet links to its author. Each lookup goes
 * through inRow, which finds the post's own row by its text.
 */
package com.welronix.dmg.ui.theme

import android.widget.TextView
import com.welronix.dmg.R
import com.welronix.dmg.ui.person.PersonShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeDetailActivityTest {
    @Test
    fun likeAndCommentReachTheServerAndShowInTheFeed() {
        val d = openTheme()
        d.tap("rvList#0") // 日常分享
        val post = "新的一周，加油"
        val likes = (d.inRow(post, R.id.tvLike) as TextView).text.toString().toInt()
        d.inRow(post, R.id.btnLike).performClick()
        d.settle()
        d.inRow(post, R.id.btnComment).performClick()
        d.settle(300)
        d.type("etCommentInput", "周一快乐")
        // button1 is the id Android gives an AlertDialog's positive button.
        d.tap("button1")
        assertTrue(d.screen().contains("已提交，审核通过后展示"))
        d.tap("btnRight") // closing the audit alert reloads the feed from the server
        assertEquals("${likes + 1}", (d.inRow(post, R.id.tvLike) as TextView).text.toString())
        d.inRow(post, R.id.llComment).performClick()
        d.settle(300)
        d.tap("小雨: 周一快乐") // a comment in the sheet opens its author
        assertEquals(PersonShowActivity::class.java, d.current!!.javaClass)
        assertEquals("10001", d.current!!.intent.getStringExtra("userId"))
    }
}
