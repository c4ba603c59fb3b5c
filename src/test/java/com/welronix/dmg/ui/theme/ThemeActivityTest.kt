package com.welronix.dmg.ui.theme

import android.view.View
import com.welronix.dmg.R
import com.welronix.dmg.devtools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logs in with a seeded account through the login screen, then opens the carousel's Theme entry. */
internal fun openTheme(mobile: String = "13800000001"): AppDriver {
    val d = AppDriver()
    d.login(mobile)
    d.tap("btnLeft") // home's use-intro alert
    d.tap("话题圈")
    return d
}

/** View [id] inside the feed or list row that shows [text]. */
internal fun AppDriver.inRow(text: String, id: Int): View {
    var row = view(text)
    while ((row.parent as View).id != R.id.rvList) row = row.parent as View
    return row.findViewById(id)
}

@RunWith(RobolectricTestRunner::class)
class ThemeActivityTest {
    @Test
    fun circlesAreListedWithTheirHeat() {
        val d = openTheme()
        val theme = d.current as ThemeActivity
        val circles = theme.pagerAdapter.circleFragment.adapter.circles
        assertEquals(listOf("日常分享", "美食", "旅行"), circles.map { it.circleName })
        circles.forEachIndexed { i, c ->
            // Heat = reads x 10 + talks x 100, shown as is below 1000 and in thousands from there.
            val heat = c.circleReadNumber!!.toLong() * 10 + c.circleTalkNumber!!.toLong() * 100
            val row = d.view("rvList#$i")
            assertEquals(if (heat < 1000) "$heat" else String.format("%.1fk", heat / 1000f),
                row.findViewById<android.widget.TextView>(R.id.tvHot).text.toString())
        }
        d.tap("rvList#1")
        assertEquals(ThemeDetailActivity::class.java, d.current!!.javaClass)
        assertEquals("2", d.current!!.intent.getStringExtra("circleId"))
        assertEquals("美食", d.view("tvTitle").let { (it as android.widget.TextView).text.toString() })
    }
}
