package hermes.chat2

/** The look of the chat screens. */
enum class ChatTheme { CYDAZA }
