package phoneverificationmodel

/** The body of both phone verification requests; the code only goes with the check. */
data class PhoneVerificationRequest(
    val mobile_number: String,
    val country_code: String,
    val code: String? = null,
)
