/*
 * Verification flow steps, in declaration order.
 */
package app.selfie.result

enum class VerificationStep {
    SETUP_SESSION,
    ID_SCAN_FRONT,
    ID_SCAN_BACK,
    PROCESS_ID,
    FACE_SCAN,
    FACE_MATCH,
    GET_USER_SCORE,
    FINISH;

    companion object {
        /**
         * Unlike VerificationStatus.fromName, an unmatched name gives null instead of a fallback
         * value.
         */
        fun fromName(name: String): VerificationStep? {
            return values().find { it.name == name }
        }
    }
}
