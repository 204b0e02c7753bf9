package domain.profileverification

/** A step of the rider's profile verification, reported for a flow. */
open class ProfileVerificationEvent {
    enum class ProfileVerificationFlow { PAYMENT_METHOD }
}

/** A screen of the verification within one flow (adding a payment method). */
data class ProfileVerificationStepEvent(
    val flow: ProfileVerificationEvent.ProfileVerificationFlow,
    val step: ProfileVerificationStep,
) : ProfileVerificationEvent()

/** Which screen of the verification the rider sees, what happened there, and with which gateway. */
data class ProfileVerificationStep(
    val screenType: ScreenType,
    val screenAction: ScreenAction,
    val gateway: String? = null,
) {
    enum class ScreenType { ONBOARDING, UPLOAD_SCREEN, ERROR_SCREEN, SUCCESS_SCREEN }

    enum class ScreenAction { DISPLAY }
}
