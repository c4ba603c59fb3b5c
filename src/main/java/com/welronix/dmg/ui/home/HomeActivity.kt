/*
 * Home screen: a ViewPager2 with the tree-hole and luck tabs under a top bar with the avatar.
 */
package com.welronix.dmg.ui.home

import androidx.appcompat.app.AppCompatActivity

class HomeActivity : AppCompatActivity()
