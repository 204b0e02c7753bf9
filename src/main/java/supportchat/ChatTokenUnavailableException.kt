/*
 * Logged when a chat is requested without a messaging token.
 */
package supportchat

class ChatTokenUnavailableException: Exception("Zendesk Messaging Token not available")
