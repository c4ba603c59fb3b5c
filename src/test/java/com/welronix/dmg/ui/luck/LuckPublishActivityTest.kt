/*
 * Publishes and edits luck cards through Home's luck tab. Photos are handed straight to the
 * picker's result callback, and each basic field is set by its list dialog. The tests cover a full
 * publish that then shows on Home, an edit whose picked photos replace the card's old one, and an
 * account without basic fields whose submit is refused.
 */
package com.welronix.dmg.ui.luck

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LuckPublishActivityTest {
    /** Logs in, opens the luck tab and its publish button. */
    private fun publishScreen(mobile: String) = AppDriver().apply {
        login(mobile)
        tap("btnLeft")
        (view("tabLayout") as TabLayout).getTabAt(1)!!.select()
        // Settling 600 ms lets the luck tab load before its publish button is tapped.
        settle(600)
        tap("btnPublishLuck")
    }

    /** Taps the add cell (the grid's last) and hands two small picture files to the picker's result callback. */
    private fun pickPhotos(d: AppDriver) {
        // The picker's double-tap guard keeps its last tap time across tests, while each test's clock starts again.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        val grid = d.view("rvPhotos") as RecyclerView
        // The add cell is the grid's last child, and clicking it opens the picker.
        grid.getChildAt(grid.childCount - 1).performClick()
        // The result listener is read after the click, from the picker config that the click set
        // up.
        val picked = SelectorProviders.getInstance().selectorConfig.onResultCallListener
        d.settle(300)
        // Two files of 64 bytes each, filled with their index, are written to the cache dir as
        // pick1.jpg and pick2.jpg.
        val photos = (1..2).map { i ->
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "pick$i.jpg").apply { writeBytes(ByteArray(64) { i.toByte() }) }
            LocalMedia.create().apply { path = file.path; realPath = file.path; mimeType = "image/jpeg" }
        }
        // Handing the list to the callback acts as a finished pick, and the picker screen is
        // closed by hand to return to the publish screen.
        picked.onResult(ArrayList(photos))
        d.current!!.finish()
        d.settle(300)
    }

    @Test
    fun publishingACardWithPhotosListsIt() {
        DmgConfigManager.init(RuntimeEnvironment.getApplication())
        // Turning on same-sex cards lets this man's own new card show in the Home listing.
        DmgConfigManager.config.isSameSexLuckAngle = true
        DmgConfigManager.save()
        val d = publishScreen("13800000004")
        pickPhotos(d)
        // Three items: the two picked photos plus the add cell.
        assertEquals(3, (d.view("rvPhotos") as RecyclerView).adapter!!.itemCount)
        // Each of the six basic fields opens a list dialog, and position 1 picks its second
        // option.
        for (i in 0 until 6) {
            d.tap("basicGrid#$i")
            val list: ListView = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            list.performItemClick(null, 1, 1)
            d.settle(200)
        }
        d.type("etSign", "周末一起喝茶")
        d.tap("btnSubmit")
        // The confirmation dialog is answered through its confirm button's text.
        d.tap("确定")
        d.settle(600)
        assertEquals(HomeActivity::class.java, d.current!!.javaClass)
        assertTrue(d.screen().contains("周末一起喝茶"))
    }

    @Test
    fun editingACardKeepsTheNewlyPickedPhotos() {
        // 13800000001's card already holds p1.png; the picker hands back two new local files instead.
        val d = publishScreen("13800000001")
        pickPhotos(d)
        val items = (d.current as LuckPublishActivity).photoAdapter.items
        // Only the two new files are kept; the card's earlier picture does not come back.
        assertEquals(listOf("pick1.jpg", "pick2.jpg"), items.map { File(it.path).name })
    }

    @Test
    fun publishingWithoutTheBasicFieldsShowsTheMessage() {
        val d = publishScreen("13800000003")
        pickPhotos(d)
        d.tap("btnSubmit")
        assertEquals("请完善基础资料", ShadowToast.getTextOfLatestToast())
        // The refused submit leaves the publish screen open.
        assertEquals(LuckPublishActivity::class.java, d.current!!.javaClass)
    }
}
