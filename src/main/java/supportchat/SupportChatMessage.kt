package supportchat

import app.ui.TextResource

/** A support agent's reply, shown as a notification: its id, the agent's name and the text. */
data class SupportChatMessage(
    val id: Int,
    val alias: TextResource,
    val message: TextResource,
)
