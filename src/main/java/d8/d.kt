/*
 * Takes in the values of a flow (kotlinx's FlowCollector).
 */
package d8

typealias d = kotlinx.coroutines.flow.FlowCollector<Any?>
