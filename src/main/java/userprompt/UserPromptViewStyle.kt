package userprompt

/** How a prompt's action button looks. */
enum class UserPromptViewStyle { LINK, SECONDARY }
