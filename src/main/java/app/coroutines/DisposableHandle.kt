/*
 * A registration that can be released (kotlinx's DisposableHandle).
 */
package app.coroutines

typealias DisposableHandle = kotlinx.coroutines.DisposableHandle
