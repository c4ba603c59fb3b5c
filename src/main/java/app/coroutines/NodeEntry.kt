/*
 * An entry of a job's handler list (a LinkedNode).
 */
package app.coroutines

import internals.LinkedNode

open class NodeEntry : LinkedNode()
