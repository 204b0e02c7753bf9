package app.chat2

/**
 * A row with a list of actions to add to the chat menu.
 */
sealed class ChatActionGroup(val actions: List<ChatAction>) {
    /**
     * Sole subtype; it adds nothing beyond the actions list.
     */
    class SimpleChatActionGroup(actions: List<ChatAction>) : ChatActionGroup(actions)
}
