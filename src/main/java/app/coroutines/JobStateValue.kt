/*
 * A job state that a list operation can expect to still hold (kotlinx's Incomplete).
 */
package app.coroutines

interface JobStateValue
