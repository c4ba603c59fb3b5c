/*
 * Shows a paged list of theme circles with pull-to-refresh and load-on-scroll, and loads the first
 * page on the first resume. page, hasMore and loading are public so that ThemeListScrollListener
 * can check them, advance page and call loadData(true). The loaded flag keeps later resumes from
 * reloading the list.
 */
package app.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.channel.CallbackDispatcher
import app.luck.PageLoader
import com.welronix.dmg.R
import kotlinx.coroutines.launch

class ThemeListFragment : Fragment() {

    lateinit var rv: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var emptyView: TextView

    val adapter = ThemeCircleAdapter(CallbackDispatcher(8, this))
    var page = 1
    var hasMore = true
    var loading = false
    var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_theme_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        rv = view.findViewById(R.id.rvList)
        emptyView = view.findViewById(R.id.tvEmpty)

        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter

        swipeRefresh.setOnRefreshListener(com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder.b(23, this))
        rv.addOnScrollListener(ThemeListScrollListener(this))
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            // The first load always starts at page 1 and assumes that more pages exist.
            page = 1
            hasMore = true
            loadData(false)
        }
    }

    fun loadData(isLoadMore: Boolean) {
        // Only load-more sets loading, so the scroll listener skips further appends while one is
        // pending; the first load does not set it.
        if (isLoadMore) loading = true
        // viewLifecycleOwner throws when the fragment has no view, so this call must run between
        // onViewCreated and onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch(block = PageLoader(this, isLoadMore, null, 5))
    }
}
