/*
 * Wraps the JSONException when SupportChatMetadata.parse cannot read a chat config.
 */
package com.cydaza.rider.presentation.supportchat

class SupportChatUrlParseException(cause: Throwable) : Exception("Invalid support chat config", cause)
