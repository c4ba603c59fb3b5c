/*
 * A task for the coroutine scheduler: when it was submitted and how it runs.
 */
package scheduling

abstract class SchedulerTask(@JvmField var submissionTime: Long, @JvmField var taskContext: TaskContexts) : Runnable
