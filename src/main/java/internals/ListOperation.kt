/*
 * A two-phase operation on a LinkedNode list (kotlinx's AtomicOp): prepare decides (null lets it
 * succeed, anything else is the failure), complete applies that decision to the affected node.
 */
package internals

abstract class ListOperation {
    abstract fun prepare(affected: Any?): Any?

    abstract fun complete(affected: Any?, failure: Any?)
}
