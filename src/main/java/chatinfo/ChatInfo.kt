package chatinfo

/** What the side menu shows of the support chat: nothing, or the count of unread messages. */
sealed class ChatInfo {
    object Empty : ChatInfo()

    data class SupportChatStateWithCount(val count: Int) : ChatInfo()
}
