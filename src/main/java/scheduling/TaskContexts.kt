/*
 * How a scheduled task runs: DEFAULT for non-blocking work.
 */
package scheduling

class TaskContexts private constructor(@JvmField val blocking: Boolean) {
    companion object {
        @JvmField
        val DEFAULT = TaskContexts(false)
    }
}
