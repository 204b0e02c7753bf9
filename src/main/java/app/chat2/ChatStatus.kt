package app.chat2

/**
 * Data class that represents the status of a chat room.
 */
data class ChatStatus (
    val totalMessagesReceived: Int = 0,
    val totalMessagesSent: Int = 0
)
