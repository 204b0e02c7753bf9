/*
 * Contact channels, each tied to the lowercase string used to look it up.
 */
package app.state

/**
 * Represents the possible contact channels.
 */
enum class ContactChannel(private val value: String) {

    SMS("sms"),
    CALL("call");

    companion object {
        /**
         * Returns null when the value is null or matches no channel exactly.
         */
        fun fromValue(value: String?): ContactChannel? {
            try {
                return values().firstOrNull { it.value == value }
            } catch (e: IllegalArgumentException) {
                return null
            }
        }
    }
}
