/*
 * Maps verification type strings to constants; any string with no match becomes UNKNOWN.
 */
package journey

enum class VerificationType(val value: String) {
    SELFIE_VERIFICATION("selfie"),
    ID_VERIFICATION("form"),
    ELECTRONIC_PM_VERIFICATION("electronic_payment_method"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String): VerificationType {
            // Matching is exact and case-sensitive, so "Selfie" returns UNKNOWN.
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
