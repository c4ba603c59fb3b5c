/*
 * Shows a contacts screen with two tabs, apply and friends, placed as a segmented control in the
 * toolbar, above a rounded list panel. Each tab's click goes through a ContactsTabClickListener
 * built with this activity and an index. Every path ends in selectTab, which stores the tab,
 * restyles both tabs, marks applications as read when the apply tab is chosen, and starts a load.
 * Loading runs as a coroutine on lifecycleScope. segmentBinding must be inflated before selectTab
 * runs, because selectTab styles its views.
 */
package com.welronix.dmg.ui.message

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactsAdapter
import app.contacts.ContactsTab
import app.contacts.ContactsTabClickListener
import app.im.SuspendActionContinuation
import app.ui.binding.ContactsSegmentBinding
import com.welronix.dmg.R
import com.netease.yunxin.kit.chatkit.repo.ContactRepo
import base.BaseActivity
import kotlinx.coroutines.launch

class DmgContactsActivity : BaseActivity() {
    /**
     * Assigned in onCreateContent before the first selectTab call; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var segmentBinding: ContactsSegmentBinding
    lateinit var contactsList: RecyclerView
    lateinit var emptyView: TextView
    lateinit var listPanel: View
    /**
     * Built when the activity is constructed, but only attached to the list in onCreateContent.
     */
    val adapter = ContactsAdapter(this)
    /**
     * Starts as APPLY and is overwritten on every selectTab call, even when the same tab is chosen
     * again.
     */
    var currentTab = ContactsTab.APPLY

    override fun onCreateContent(savedInstanceState: Bundle?) {
        getBaseBinding().tvTitle.visibility = View.GONE

        segmentBinding = ContactsSegmentBinding.inflate(layoutInflater)
        // Converts 140 dp to pixels, and toInt truncates; at density 3.0 the segment is 420 px
        // wide and 78 px high.
        val segmentWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140f, resources.displayMetrics).toInt()
        val segmentHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, resources.displayMetrics).toInt()
        val segmentParams = FrameLayout.LayoutParams(segmentWidth, segmentHeight, Gravity.CENTER)
        getBaseBinding().toolbarBar.addView(segmentBinding.root, segmentParams)
        // The index passed with the activity is the only difference between the two tabs'
        // listeners.
        segmentBinding.tabApply.setOnClickListener(ContactsTabClickListener(this, 0))
        segmentBinding.tabFriends.setOnClickListener(ContactsTabClickListener(this, 1))

        // With attachToRoot true the layout is added under the content root, and the lookups below
        // search that tree.
        val contentView = layoutInflater.inflate(R.layout.activity_dmg_contacts, getContentRoot(), true)
        contactsList = contentView.findViewById(R.id.rvContacts)
        emptyView = contentView.findViewById(R.id.tvContactsEmpty)
        listPanel = contentView.findViewById(R.id.contactsListPanel)
        // Clipping to the background outline keeps list rows inside the panel's background shape,
        // such as rounded corners.
        listPanel.outlineProvider = ViewOutlineProvider.BACKGROUND
        listPanel.clipToOutline = true
        contactsList.layoutManager = LinearLayoutManager(this)
        contactsList.adapter = adapter
        // Selecting the first tab here also runs loadContacts, so opening the screen starts a load
        // at once.
        selectTab(ContactsTab.APPLY)
    }

    override fun getPageTitle() = getString(R.string.contacts_title)

    fun loadContacts() {
        // Runs on lifecycleScope, so the job is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = SuspendActionContinuation(this, null, 5))
    }

    fun selectTab(tab: ContactsTab) {
        currentTab = tab
        val selectedBackground = ContextCompat.getDrawable(this, R.drawable.bg_online_segment_selected)
        val selectedColor = ContextCompat.getColor(this, R.color.white)
        val normalColor = ContextCompat.getColor(this, R.color.dmg_welcome_subtitle)
        // Exactly one tab gets the selected background and white text; the other gets no
        // background and the subtitle color.
        segmentBinding.tabApply.background = if (tab == ContactsTab.APPLY) selectedBackground else null
        segmentBinding.tabFriends.background = if (tab == ContactsTab.FRIENDS) selectedBackground else null
        segmentBinding.tabApply.setTextColor(if (tab == ContactsTab.APPLY) selectedColor else normalColor)
        segmentBinding.tabFriends.setTextColor(if (tab == ContactsTab.FRIENDS) selectedColor else normalColor)
        // Only the apply tab clears the read state; choosing friends leaves it as it is.
        if (tab == ContactsTab.APPLY) {
            ContactRepo.setAddApplicationRead(null)
        }
        // Reloads on every call, including a repeat tap on the tab already selected.
        loadContacts()
    }

    companion object {
        const val defaultTabIndex = 0
    }
}
