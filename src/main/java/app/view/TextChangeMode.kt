package app.view

/** When a field reports its text: on every change, or only while it has focus (the rider typing). */
enum class TextChangeMode { ALWAYS, WHEN_IN_FOCUS }
