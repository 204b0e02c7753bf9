/*
 * Routes one UserAction to the matching processor handler and returns the ActionResult it
 * produces. Connect and Disconnect are handled inline against the processor's connectionMonitor
 * and connection, and Echo is answered without the processor. Any action type the when does not
 * match is logged and answered with ActionResult.Unsupported.
 */
package app.chat.actions

import logging.Logger
import useraction.ActionResult
import useraction.UserAction

/**
 * Holds a single action together with the processor that serves it, so each invoke call dispatches
 * that same action again.
 */
internal class ActionDispatchContinuation(
    private val action: UserAction,
    private val processor: UserActionProcessor,
) {
    /**
     * Binding the action to event lets each branch pass the smart-cast subtype to its handler. In
     * the Connect and Disconnect chains each let ignores the value before it, so the monitor is
     * started before connecting and stopped before disconnecting, and both report Completed.
     * SelectConversation and CloseConversation pass only the conversationId, while GetStatus,
     * Refresh, Logout, ClearStorage, Pause and Resume pass nothing.
     */
    suspend operator fun invoke(): ActionResult = when (val event = action) {
        is UserAction.Initialize -> processor.handleInitialize(event)
        is UserAction.Connect -> processor.connectionMonitor.start()
            .let { processor.connection.connect() }
            .let { ActionResult.Completed }

        is UserAction.Disconnect -> processor.connectionMonitor.stop()
            .let { processor.connection.disconnect() }
            .let { ActionResult.Completed }

        is UserAction.Echo -> ActionResult.Echo(event.value)
        is UserAction.GetStatus -> processor.handleGetStatus()
        is UserAction.Refresh -> processor.handleRefresh()
        is UserAction.Login -> processor.handleLogin(event)
        is UserAction.Logout -> processor.handleLogout()
        is UserAction.SendMessage -> processor.handleSendMessage(event)
        is UserAction.UpdateMessage -> processor.handleUpdateMessage(event)
        is UserAction.SelectConversation -> processor.handleSelectConversation(event.conversationId)
        is UserAction.CloseConversation -> processor.handleCloseConversation(event.conversationId)
        is UserAction.CreateConversation -> processor.handleCreateConversation(event)
        is UserAction.UpdateConversation -> processor.handleUpdateConversation(event)
        is UserAction.GetConversation -> processor.handleGetConversation(event)
        is UserAction.SendActivity -> processor.handleSendActivity(event)
        is UserAction.MarkRead -> processor.handleMarkRead(event)
        is UserAction.GetConversations -> processor.handleGetConversations(event)
        is UserAction.LoadMoreMessages -> processor.handleLoadMoreMessages(event)
        is UserAction.GetMessages -> processor.handleGetMessages(event)
        is UserAction.UploadFile -> processor.handleUploadFile(event)
        is UserAction.SendPostback -> processor.handleSendPostback(event)
        is UserAction.SetMetadata -> processor.handleSetMetadata(event)
        is UserAction.UpdateUser -> processor.handleUpdateUser(event)
        is UserAction.ShowNotification -> processor.handleShowNotification(event)
        is UserAction.SetLocale -> processor.handleSetLocale(event)
        is UserAction.AddTag -> processor.handleAddTag(event)
        is UserAction.Reset -> processor.handleReset(event)
        is UserAction.ClearStorage -> processor.handleClearStorage()
        is UserAction.UpdatePushToken -> processor.handleUpdatePushToken(event)
        is UserAction.CreateUser -> processor.handleCreateUser(event)
        is UserAction.FetchParticipant -> processor.handleFetchParticipant(event)
        is UserAction.SetConversationFields -> processor.handleSetConversationFields(event)
        is UserAction.ClearMessages -> processor.handleClearMessages(event)
        is UserAction.AddReaction -> processor.handleAddReaction(event)
        is UserAction.RemoveReaction -> processor.handleRemoveReaction(event)
        is UserAction.Pause -> processor.handlePause()
        is UserAction.Resume -> processor.handleResume()
        is UserAction.SendTyping -> processor.handleSendTyping(event)
        is UserAction.FetchUnreadCount -> processor.handleFetchUnreadCount(event)
        is UserAction.UpdateSettings -> processor.handleUpdateSettings(event)
        is UserAction.Search -> processor.handleSearch(event)

        // Unhandled action types are logged and reported as unsupported
        else -> {
            // The message is logged at info level under the tag UserActionProcessor and uses the
            // action's own string form.
            Logger.i("UserActionProcessor", "$action cannot be processed.")
            // A value is returned here instead of an exception being thrown, so the caller always
            // gets a result to inspect.
            ActionResult.Unsupported
        }
    }
}
