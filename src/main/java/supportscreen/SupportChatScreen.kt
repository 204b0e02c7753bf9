package supportscreen

/** The support chat screen's key in the view-state store. */
typealias SupportChatScreen = supportchat.SupportChatView
