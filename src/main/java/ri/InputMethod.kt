package ri

/** How the card number reached the form. */
enum class InputMethod { TYPED, PASTED }
