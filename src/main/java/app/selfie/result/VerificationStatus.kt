/*
 * Verification status names, with a lenient lookup from strings.
 */
package app.selfie.result

enum class VerificationStatus {
    OK,
    WARN,
    FAIL,
    UNKNOWN,
    MANUAL;

    companion object {
        /**
         * The match is exact and case-sensitive; any unmatched name, such as "ok", gives UNKNOWN.
         */
        fun fromName(name: String): VerificationStatus {
            return values().firstOrNull { it.name == name } ?: UNKNOWN
        }
    }

}
