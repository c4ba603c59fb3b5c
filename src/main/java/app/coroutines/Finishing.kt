/*
 * The state of a job that is finishing while its body still runs (kotlinx's JobSupport.Finishing):
 * with a rootCause it is being cancelled, and its body's result will complete it as failed.
 */
package app.coroutines

class Finishing(@JvmField val rootCause: Throwable?) {
    val isCancelling: Boolean
        get() = rootCause != null
}
