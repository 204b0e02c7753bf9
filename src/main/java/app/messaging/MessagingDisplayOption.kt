package app.messaging

/**
 * Tells whether a message is shown, or didn't come from Messaging.
 */
enum class MessagingDisplayOption {
    MESSAGING_SHOULD_DISPLAY, // El mensaje debe ser mostrado.
    MESSAGING_SHOULD_NOT_DISPLAY, // El mensaje no debe ser mostrado.
    NOT_FROM_MESSAGING // No viene de Messaging.
}
