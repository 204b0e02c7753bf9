/*
 * Credit toggle states, each holding the string used as its analytics value. fromEnabled never
 * returns UNAVAILABLE.
 */
package app.credit2

enum class ToggleState(
    val value: String,
) {
    ENABLED("on"),
    DISABLED("off"),
    UNAVAILABLE("not_available");

    companion object {
        fun fromEnabled(enabled: Boolean): ToggleState =
            if (enabled) ENABLED else DISABLED
    }
}
