/*
 * Two-phase list operation. prepare checks that the owner's current state is still the expected
 * value. complete then moves the affected node's next pointer off this descriptor: to head on
 * success, or back to nextNode on failure. On success, head.finishAdd links head to the saved
 * successor.
 */
package app.coroutines

import ads.AdListenerAdapter
import internals.CoroutineInternals
import internals.LinkedNode
import internals.ListOperation

/** 条件追加：仅当 [owner] 的状态仍为 [expected] 时，把 [head] 接入链表。 */
class AtomicSelectOp(
    @JvmField val head: JobListNode,
    @JvmField val owner: BaseJob,
    @JvmField val expected: JobStateValue
) : ListOperation() {
    /** 原后继节点；失败时回写。 */
    @JvmField
    var nextNode: NodeEntry? = null

    override fun complete(affected: Any?, failure: Any?) {
        val prev = affected as LinkedNode
        val success = failure == null
        val head = head
        val update: LinkedNode? = if (success) head else nextNode
        if (update != null) {
            val updater = LinkedNode.NEXT
            do {
                // Retries only while prev still points at this descriptor; if another thread
                // completes the operation first, the loop ends.
                if (updater.compareAndSet(prev, this, update)) {
                    if (success) {
                        head.finishAdd(nextNode!!)
                    }
                    return
                }
            } while (updater.get(prev) === this)
        }
    }

    override fun prepare(affected: Any?): AdListenerAdapter? {
        // Returning null lets the operation succeed, while CONDITION_FALSE makes it fail.
        if (owner.currentState() === expected) return null // success
        return CoroutineInternals.CONDITION_FALSE
    }
}
