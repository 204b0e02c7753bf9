package app.journey.focus

/**
 * The point of a journey to focus on; DravaTecParams carries one.
 */
enum class FocusPoint {
    ORIGIN,
    DESTINATION
}
