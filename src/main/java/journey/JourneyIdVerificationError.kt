/*
 * Carries the details of an ID verification failure: its verification type, region and related
 * flags.
 */
package journey

data class JourneyIdVerificationError(
    val action: VerificationType,
    val regionId: String?,
    val electronicPaymentMethodOptionDisabled: Boolean,
    val checkId: String?,
    val url: String?
)
