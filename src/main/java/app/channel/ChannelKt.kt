/*
 * Returns true when trySend succeeds. A closed channel's cause is thrown, and any other failure
 * returns false.
 */
package app.channel

fun <E> SendChannel<E>.offer(element: E): Boolean {
    val result = trySend(element)
    if (result !is ChannelResult.Failed) return true
    throw ((result as? ChannelResult.Closed)?.cause ?: return false)
}
