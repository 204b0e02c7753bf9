/*
 * Three flags, one for each check the external provider can fail.
 */
package app.selfie.result

data class LanneVikExternalProviderDenialReason(
    val idVerificationFailed: Boolean,
    val livenessCheckFailed: Boolean,
    val facialRecognitionFailed: Boolean
)
