package tasks

/** A block posted to a Handler with a delay; kept so the post can be removed again. */
open class DelayedTask(private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
