/*
 * Maps each verification failure case to the string held in its reason field.
 */
package app.lannevik

enum class VerificationFailureReason(
    val reason: String
) {
    EXTERNAL_PROVIDER_DENIED("external_provider_denial"),
    EXTERNAL_PROVIDER_ERROR("external_provider_fail"),
    UPLOAD_RESULT_FAILED("upload_result_fail")
}
