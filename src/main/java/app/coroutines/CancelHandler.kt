/*
 * Something a cancellable continuation runs or releases when it is cancelled.
 */
package app.coroutines

interface CancelHandler
