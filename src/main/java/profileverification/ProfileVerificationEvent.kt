package profileverification

/** The kinds of profile verification whose steps are reported. */
object ProfileVerification {
    enum class Type { SELFIE }
}

/** A step of a [ProfileVerification.Type] verification, as reported to the server for the rider and the verification it answers. */
data class ProfileVerificationEvent(
    val type: ProfileVerification.Type,
    val step: VerificationStepEvent,
    val userId: String? = null,
    val verificationId: String? = null,
    val source: String? = null,
) : domain.profileverification.ProfileVerificationEvent()

/** What happened at one step of a capture session. */
data class VerificationStepEvent(
    val step: Step,
    val state: State,
    val errorCode: String? = null,
    val resultScore: String? = null,
    val sessionId: String? = null,
) {
    enum class Step {
        ONBOARDING,
        SETUP_SESSION,
        ID_SCAN_FRONT,
        ID_SCAN_BACK,
        PROCESS_ID,
        FACE_SCAN,
        FACE_MATCH,
        GET_USER_SCORE,
        FINISH,
        UPLOAD_SCREEN,
        SUCCESS_SCREEN,
    }

    enum class State { DISPLAY, SUCCESS, CANCEL, ERROR }
}
