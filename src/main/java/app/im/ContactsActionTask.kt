/*
 * Coroutine block for a contacts-screen action, run by DmgCoroutineTask with the same case id
 * (12: delete the friend whose id is input, then reload the list of the target activity).
 */
package app.im

import kotlinx.coroutines.CoroutineScope

class ContactsActionTask(
    private val target: Any?,
    private val input: Any?,
    private val unused: Any?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DmgCoroutineTask(caseId, input, target).run()
}
