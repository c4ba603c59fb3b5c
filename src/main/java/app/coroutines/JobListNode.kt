/*
 * A node that a job adds to its handler list (kotlinx's JobNode).
 */
package app.coroutines

open class JobListNode : NodeEntry()
