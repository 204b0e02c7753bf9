package app.chat2

/** A message's text, as the chat suggests it to the rider. */
data class MessageContent(val text: String)
