/*
 * A node of a lock-free doubly linked list (kotlinx's LockFreeLinkedListNode, in small). next holds
 * the successor, or an operation descriptor while one is in progress; finishAdd links a newly added
 * node's successor back to it.
 */
package internals

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class LinkedNode {
    @Volatile
    @JvmField
    var next: Any = this

    @Volatile
    @JvmField
    var prev: LinkedNode = this

    /** Points [next]'s prev at this node, as long as this node still precedes it. */
    fun finishAdd(next: LinkedNode) {
        while (true) {
            val nextPrev = next.prev
            if (this.next !== next) return
            if (PREV.compareAndSet(next, nextPrev, this)) return
        }
    }

    companion object {
        @JvmField
        val NEXT: AtomicReferenceFieldUpdater<LinkedNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "next")

        private val PREV: AtomicReferenceFieldUpdater<LinkedNode, LinkedNode> =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, LinkedNode::class.java, "prev")
    }
}
