/*
 * A single Function0 whose case number selects the work. Cases 0 to 2 read the circleId and
 * circleName arguments trimmed, or the inViewPager flag. Higher cases refresh, check
 * whether paging may continue, or load more.
 */
package app.circle

class FragmentArgLambda(
    private val fragment: ThemeListFragment2,
    private val case: Int
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (case) {
            // takeIf turns an empty result into null.
            0 -> fragment.arguments?.getString("circleId")?.trim()?.takeIf { it.isNotEmpty() }
            1 -> fragment.arguments?.getString("circleName")?.trim()?.takeIf { it.isNotEmpty() }
            // A missing bundle or key defaults to true.
            2 -> fragment.arguments?.getBoolean("inViewPager", true) ?: true

            3 -> {
                fragment.refresh()
            }
            4 -> {
                fragment.refresh()
            }

            5 -> {
                // More may load only when more pages exist, nothing is loading and no swipe
                // refresh runs.
                val shouldLoadMore = fragment.hasMore && !fragment.loading && !fragment.swipeRefresh.isRefreshing
                shouldLoadMore
            }

            else -> {
                // Every case above 5 lands here.
                fragment.tryLoadMore()
            }
        }
}
