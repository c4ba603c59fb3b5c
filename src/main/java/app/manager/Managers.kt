package app.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.TaggedHolder
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener

typealias RequestManagerFactory = com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory

/** Forwards an androidx lifecycle's start, stop and destroy to image-request listeners. */
class LifecycleAdapter(private val lifecycle: androidx.lifecycle.Lifecycle) : Lifecycle, DefaultLifecycleObserver {
    private val listeners = LinkedHashSet<LifecycleListener>()

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) = listeners.toList().forEach { it.onStart() }
    override fun onStop(owner: LifecycleOwner) = listeners.toList().forEach { it.onStop() }
    override fun onDestroy(owner: LifecycleOwner) {
        listeners.toList().forEach { it.onDestroy() }
        owner.lifecycle.removeObserver(this)
    }

    /** A listener added late is told the current state at once. */
    override fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
        val state = lifecycle.currentState
        when {
            state == androidx.lifecycle.Lifecycle.State.DESTROYED -> listener.onDestroy()
            state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) -> listener.onStart()
            else -> listener.onStop()
        }
    }

    override fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }
}

/** Drops the lifecycle's cached request manager from the kind-10 holder once the lifecycle is destroyed. */
class RequestManagerLifecycleListener(private val holder: TaggedHolder, private val lifecycle: androidx.lifecycle.Lifecycle) : LifecycleListener {
    override fun onStart() {}
    override fun onStop() {}
    override fun onDestroy() {
        (holder.primary as HashMap<*, *>).remove(lifecycle)
    }
}
