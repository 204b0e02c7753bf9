/*
 * Maps support entry points to their string values, with a reverse lookup from a string.
 */
package app.webview2

enum class SupportEntryPoint(val value: String) {
    HELP_MENU("help_menu");

    companion object {
        /**
         * Matching is exact and case-sensitive; any unknown string gives null.
         */
        fun fromValue(value: String): SupportEntryPoint? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
