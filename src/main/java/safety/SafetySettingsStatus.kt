package safety

/**
 * miraTorName is optional and defaults to null when not supplied.
 */
data class SafetySettingsStatus(
    val profilePhotoPending: Boolean,
    val profileVerificationPending: Boolean,
    val miraTorPending: Boolean,
    val miraTorName: String? = null,
)
