package app.support.route

/** The help section as the rider sees it: its page, and the unread help tickets and chat messages. */
data class SupportSectionInformation(
    val helpInAppUrl: String,
    val helpTicketUnreadCounter: Int,
    val supportChatMessageCounter: Int,
)
