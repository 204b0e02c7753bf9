package app.dismiss

/**
 * Tells whether dismissing closes the current screen or navigates back.
 */
enum class DismissAction {
    /**
     * Controls the dismissal of the current screen
     */
    CLOSE,

    /**
     * Controls a "back" navigation
     */
    BACK
}
