package app.textcursor

// The available positions for the text.
enum class TextPosition {
    /**
     * Declaration order fixes each constant's ordinal.
     */
    BEGINNING,
    MIDDLE,
    AFTER_DOT,
}
