package app.taskdistribution

/** Something holding a task that can be let go of once its owner is done with it. */
fun interface TaskHandler {
    fun release()
}
