/*
 * Lets chat code refer to SupportChatPresenter as SupportChat.
 */
package chat

typealias SupportChat = chatscreen.SupportChatPresenter
