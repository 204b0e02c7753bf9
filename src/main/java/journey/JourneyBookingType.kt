/*
 * Maps booking type strings to constants by exact match, falling back to ASAP for any unrecognized
 * string.
 */
package journey

enum class JourneyBookingType(val value: String) {
    ASAP("asap"),
    RESERVED("reserved");

    companion object {
        fun fromValue(value: String): JourneyBookingType {
            return values().firstOrNull { it.value == value } ?: ASAP
        }
    }
}
