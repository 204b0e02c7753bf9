package whatsapponetap

/** The WhatsApp one-tap receiver shows nothing of its own: it only has its initial state. */
sealed interface WhatsappOneTapUiState {
    data object Initial : WhatsappOneTapUiState
}
