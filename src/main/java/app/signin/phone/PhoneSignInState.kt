package app.signin.phone

import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo

/**
 * What the social phone screen shows. isLoading covers the number's submission and
 * isMobileDataLoading the prefixes'; isSignupPending is a Google sign-in under way;
 * isPendingVerification is set once the number is on its way to be verified.
 */
data class PhoneSignInState(
    val isLoading: Boolean = false,
    val isSignupPending: Boolean = false,
    val isPendingVerification: Boolean = false,
    val isMobileDataLoading: Boolean = false,
    val prefixError: String? = null,
    val numberError: String? = null,
    val phonePrefix: String = "",
    val flagUrl: String = "",
    val phoneNumber: String = "",
    val disclaimer: CharSequence = "",
    val isIncentiveShown: Boolean = false,
    val isSocialLoginEnabled: Boolean = false,
    val phoneHint: PhoneCodeInfo? = null,
)
