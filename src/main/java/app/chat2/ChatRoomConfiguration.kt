package app.chat2

/**
 * <p>
 *     Defines the configuration required for a chat view.
 * </p>
 * @see ChatUser
 * @see Interlocutor
 */
data class ChatRoomConfiguration(
    val id: String,
    val user: ChatUser,
    val interlocutor: Interlocutor,
    var messageSuggestions: List<MessageContent>? = null,
    /**
     * List of action groups to provide custom actions.
     * One [ChatActionGroup] = One row of actions in the chat options.
     */
    val customActionConfiguration: List<ChatActionGroup> = emptyList(),
    val showMonitoringMessage : Boolean? = false,
    val showReportChatButton: Boolean? = false
) {
    /** Whether the driver can be reached in the chat (null: not known). */
    var isInterlocutorAvailable: Boolean? = true

    /** Whether the room has no message yet (null: not known). */
    var isEmptyChat: Boolean? = null
}
