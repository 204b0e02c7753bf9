package app.support.route

/** The help section as the rider sees it: its page, and what waits unread in tickets and chat. */
data class SupportSectionInformation(
    val helpInAppUrl: String,
    val helpTicketUnreadCounter: Int,
    val supportChatMessageCounter: Int,
)
