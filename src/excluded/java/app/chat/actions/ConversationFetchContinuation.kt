/*
 * Looks up one conversation by id and returns it as a successful ConversationResult.
 */
package app.chat.actions

import result.OperationResult
import useraction.ActionResult
import useraction.UserAction

internal class ConversationFetchContinuation(
    private val processor: UserActionProcessor,
    private val action: UserAction.GetConversation,
) {
    /**
     * There is no failure branch, so an exception from getConversation leaves invoke uncaught.
     */
    suspend operator fun invoke() = processor.conversationStore
        .getConversation(action.conversationId)
        .let { OperationResult.Success(it) }
        .let { ActionResult.ConversationResult(it, false) }
}
