/*
 * Shows the luck feed as a two-column staggered grid with pull-to-refresh and paging on scroll.
 * Its state sits in public fields that LoadMoreScrollListener and LuckRefreshListener read and
 * write: page, loading and hasMore gate paging, and reload resets them and clears the list before
 * calling loadPage(true). The adapter's callbacks lead back here to open a user's detail screen or
 * to remove a blacklisted user's cards.
 */
package app.luck

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.dialog.ImageLoader
import app.ui.binding.LuckFragmentBinding
import com.welronix.dmg.R
import com.welronix.dmg.data.LuckAngleItem
import com.welronix.dmg.ui.luck.LuckPublishActivity
import com.welronix.dmg.ui.luck.LuckShowActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LuckFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; code that can run after the view is
     * gone must reach it with ?., as loadPage does.
     */
    var binding: LuckFragmentBinding? = null
    lateinit var adapter: LuckAdapter
    var page = 1
    var loading = false
    var hasMore = true
    var pendingLoad = false
    var configVersion = -1
    var loaded = false
    private var pageJob: Job? = null

    // Reloads the list when a launched activity returns RESULT_OK
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LuckRefreshListener(this)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LuckFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the binding here stops the fragment from holding on to the destroyed view
        // hierarchy while the fragment itself lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = LuckAdapter(
            onItemClick = { item -> openDetail(item) },
            onUserBlacklisted = { userId -> removeAllByUser(userId) }
        )

        binding!!.rvLuck.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding!!.rvLuck.adapter = adapter
        binding!!.rvLuck.addOnScrollListener(LoadMoreScrollListener(this))

        binding!!.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.dmg_dark_pink))

        binding!!.swipeRefresh.setOnRefreshListener(LuckRefreshListener(this))

        // Publish button
        ImageLoader.loadAssetInto(requireContext(), "dmg_luck_release.png", binding!!.ivPublishIcon)

        binding!!.btnPublishLuck.setOnClickListener { resultLauncher.launch(Intent(requireContext(), LuckPublishActivity::class.java)) }
    }

    private fun removeAllByUser(userId: String) {
        // Removes every item whose userId matches, as a user can have more than one card loaded;
        // when nothing matches, the list stays unchanged.
        if (adapter.items.removeAll { item -> item.userId == userId }) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun openDetail(item: LuckAngleItem) {
        // A null or blank userId opens nothing.
        val userId = item.userId ?: return
        if (userId.isBlank()) return
        requireContext().startActivity(
            Intent(requireContext(), LuckShowActivity::class.java).putExtra("userId", userId)
        )
    }

    fun loadPage(reset: Boolean) {
        // The loading flag keeps loads from overlapping; a reset request that arrives during a
        // load only stops the refresh spinner.
        if (loading) {
            if (reset) binding?.swipeRefresh?.isRefreshing = false
            return
        }
        loading = true
        loaded = true
        pageJob = lifecycleScope.launch(block = PageLoader(this, reset, null, 0))
    }

    fun reload() {
        page = 1
        hasMore = true
        adapter.items.clear()
        // The whole list was just cleared, so notifyDataSetChanged is used instead of a ranged
        // notify before the first page is requested.
        adapter.notifyDataSetChanged()
        pageJob?.cancel()
        loading = false
        loadPage(true)
    }
}
