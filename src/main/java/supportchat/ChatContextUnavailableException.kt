/*
 * Logged when no activity is left to open messaging on.
 */
package supportchat

internal class ChatContextUnavailableException : Exception(
    "Context to start Zendesk Messaging is not available",
)
