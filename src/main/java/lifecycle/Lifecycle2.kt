package lifecycle

import androidx.fragment.app.FragmentActivity

/** The lifecycle that image requests follow. */
interface Lifecycle2 {
    fun addListener(listener: LifecycleListener)

    fun removeListener(listener: LifecycleListener?)
}

/** Told when its lifecycle starts. */
interface LifecycleListener {
    fun onStart()
}

/** Waits for an activity's first frame. */
interface FrameWaiter {
    fun registerSelf(activity: FragmentActivity?)
}

/** A node in the tree of image request managers. */
interface TreeNode
