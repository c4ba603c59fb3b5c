package app.fragment

import androidx.fragment.app.FragmentManager
import app.core.TaggedHolder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode

/** The request managers of every fragment below a fragment manager, as the kind-10 holder cached them. */
class RequestTreeNode(private val holder: TaggedHolder, private val fragmentManager: FragmentManager) : RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> = HashSet<RequestManager>().also { collect(fragmentManager, it) }

    private fun collect(manager: FragmentManager, out: MutableSet<RequestManager>) {
        for (child in manager.fragments) {
            collect(child.childFragmentManager, out)
            ((holder.primary as HashMap<*, *>)[child.lifecycle] as RequestManager?)?.let { out.add(it) }
        }
    }
}
