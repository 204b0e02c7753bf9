package documentrecognition

/** The service that reads a captured document. */
enum class DocumentRecognizer {
    ZENRATRO,
}
