package app.view

/** When a form field reports its text changes: on every change, or only while it has focus (typing). */
enum class TextChangeMode {
    ALWAYS,
    WHEN_IN_FOCUS
}
