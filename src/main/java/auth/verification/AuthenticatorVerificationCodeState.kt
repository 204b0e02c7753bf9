package auth.verification

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** What the verification code screen draws: the code field, the resend countdown, the buttons and its dialogs. */
data class AuthenticatorVerificationCodeState(
    val target: String = "",
    val channel: String = "",
    val code: String = "",
    val isLoading: Boolean = false,
    val errorText: String = "",
    /** Its rise is the code field's focus request: the first box takes focus and the keyboard opens. */
    val isError: Boolean = false,
    val isTimerVisible: Boolean = false,
    val remainingSeconds: Long = 0,
    val isResendVisible: Boolean = false,
    val isOtpProviderVisible: Boolean = false,
    val otpProviderText: String = "",
    val isContinueEnabled: Boolean = false,
    val errorDialog: VerificationCodeErrorDialogState? = null,
    val otpHintDialog: OtpProviderHintDialogState? = null,
)

/** The part of the state the code field shows. */
data class VerificationCodeFieldState(
    val isEnabled: Boolean,
    val code: String,
    val errorText: String,
    val isError: Boolean,
)

/** The resend sheet: one option per channel the code can be sent through. */
data class VerificationCodeErrorDialogState(
    val title: String = "",
    val subtitle: String = "",
    val options: ImmutableList<VerificationResendOption> = persistentListOf(),
    val showCancel: Boolean = false,
)

/** A resend channel; id is the channel's PhoneCodeInfo name. */
data class VerificationResendOption(
    val id: String,
    val label: String,
    val tag: String = "auth_verification_code_resend_${id.lowercase()}_button",
)
