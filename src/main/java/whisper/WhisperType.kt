package whisper

/**
 * Decides both the icon state WhisperView binds and whether WhisperManager auto-dismisses the
 * whisper.
 */
enum class WhisperType {
    /**
     * Holds a success message in the UI.
     * Closes automatically after a short delay.
     */
    SUCCESS,

    /**
     * Holds an error message in the UI.
     * It's automatically closed after a short delay.
     */
    ERROR,

    /**
     * Holds an message info related with some operation in the UI.
     * It's not automatically closed.
     */
    ACTIVE,

    /**
     * Holds an avatar.
     * It's automatically closed after a short delay.
     */
    ACCOUNT
}
