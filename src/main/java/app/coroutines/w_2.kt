/*
 * Coroutine builders: j() launches a block in a scope, filling defaults from mask (bit 1: empty
 * context); e() merges two contexts, copying or merging the elements that must follow into a child.
 */
package app.coroutines

import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches a block in a scope, and merges two contexts so copyable thread-context elements reach a
 * child: copied for a new coroutine, merged when both sides hold the same key.
 */
object w_2 {
    /**
     * With mask bit 1 set, the context argument is ignored and may be null; for example, mask 1
     * launches with an empty context.
     */
    @JvmStatic
    fun j(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if ((mask and 1) != 0) EmptyCoroutineContext else context!!, block = block)

    @JvmStatic
    fun e(original: CoroutineContext, append: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
        val leftHas = original.fold(false, o_2.c)
        val rightHas = append.fold(false, o_2.c)
        // Without copyable elements on either side, plain addition lets append's elements replace
        // original's by key.
        if (!leftHas && !rightHas) return original + append
        var leftover = append
        val folded = original.fold(EmptyCoroutineContext as CoroutineContext) { result, element ->
            if (element !is CopyableThreadContextElement<*>) return@fold result + element
            val other = leftover[element.key]
            if (other == null) return@fold result + if (isNewCoroutine) element.copyForChild() else element
            // Dropping the merged key keeps leftover from adding it a second time.
            leftover = leftover.minusKey(element.key)
            @Suppress("UNCHECKED_CAST")
            result + (element as CopyableThreadContextElement<Any?>).mergeForChild(other)
        }
        if (rightHas) {
            leftover = leftover.fold(EmptyCoroutineContext as CoroutineContext) { result, element ->
                result + if (element is CopyableThreadContextElement<*>) element.copyForChild() else element
            }
        }
        return folded + leftover
    }
}
