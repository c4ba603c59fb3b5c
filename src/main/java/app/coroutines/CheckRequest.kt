/*
 * A continuation that a Delay resumes (with Unit) once its time has passed; it can be cancelled.
 */
package app.coroutines

interface CheckRequest : kotlinx.coroutines.CancellableContinuation<Unit>
