package jobs

/** Wraps a job state that is still incomplete so it can travel as a result; readers unwrap state. */
class IncompleteBox(@JvmField val state: Any?)
