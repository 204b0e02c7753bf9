package phoneauth

/**
 * What the phone number screen shows: the picked prefix and its flag, the typed number, the
 * fields' errors, the legal text and whether the sign-up incentive applies. isLoading covers the
 * prefixes' loading, isSubmitting the number's.
 */
data class CollapsedTopBarContent(
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val phoneCodePrefix: String = "",
    val flagUrl: String = "",
    val phoneNumberValue: String = "",
    val phoneNumberError: String? = null,
    val countryPrefixError: String? = null,
    val disclaimer: CharSequence? = null,
    val isSignupIncentiveApplied: Boolean = false,
)
