package chatscreen

/** The support chat screen's presenter: the chat it starts. */
typealias SupportChatPresenter = chat.SupportChat
