package com.welronix.dmg.ui.theme

import com.welronix.dmg.data.DmgConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ThemePublishActivityTest {
    @Test
    fun publishedDynamicShowsInItsCirclesFeed() {
        val d = openTheme()
        // The settings' same-sex switch for topics, so the feed also shows the author's own sex.
        DmgConfigManager.config.isSameSexTopic = true
        DmgConfigManager.save()
        d.tap("btnToolbarRight")
        d.tap("topicContainer#2") // 旅行
        d.type("etContent", "山顶看日出")
        d.tap("btnSubmit")
        assertTrue(d.screen().contains("已提交，审核通过后展示"))
        d.tap("btnRight")
        assertEquals(ThemeActivity::class.java, d.current!!.javaClass)
        d.tap("rvList#2")
        assertEquals("3", d.current!!.intent.getStringExtra("circleId"))
        assertTrue(d.screen().contains("\"山顶看日出\""))
    }

    @Test
    fun emptyOrGappedTextIsRefused() {
        val d = openTheme()
        d.tap("btnToolbarRight")
        d.type("etContent", "  ")
        d.tap("btnSubmit")
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        d.type("etContent", "第一行\n\n第三行")
        d.tap("btnSubmit")
        assertEquals("内容不能含换行", ShadowToast.getTextOfLatestToast())
        assertFalse(d.screen().contains("[dialog]"))
        assertEquals(ThemePublishActivity::class.java, d.current!!.javaClass)
    }
}
