/*
 * Publishes 33 tree holes as a new user and opens the carousel's 捞一捞 entry. It then checks that
 * btnAgain swaps in a page that shares no id with the first, with one sphere child per item on
 * both pages.
 */
package com.welronix.dmg.ui.scoop

import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.devtools.AppDriver
import com.welronix.dmg.ui.home.openFromCarousel
import com.welronix.dmg.ui.home.showAllTreeHoles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScoopActivityTest {
    @Test
    fun againShowsTheNextPage() {
        val d = AppDriver()
        d.loginByApi()
        runBlocking { repeat(33) { DmgSerInterface.publishDraveNo("树洞 $it", emptyList()) } }
        showAllTreeHoles()
        d.openFromCarousel("捞一捞")
        val scoop = d.current as ScoopActivity
        val first = scoop.dravenoItems.map { it.draveNoId }
        assertEquals(33, first.size)
        assertEquals(33, scoop.binding.sphereView.childCount)
        d.tap("btnAgain")
        val next = scoop.dravenoItems.map { it.draveNoId }
        // Requiring a non-empty list as well as no shared ids means an empty second page cannot
        // pass.
        assertTrue(next.isNotEmpty() && next.none { it in first })
        assertEquals(next.size, scoop.binding.sphereView.childCount)
    }
}
