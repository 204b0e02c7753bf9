package safety.settings

sealed class SafetyDestination {
    /**
     * Carries whether a photo already exists; MiraTor needs no data.
     */
    data class ProfilePhoto(val hasPhoto: Boolean) : SafetyDestination()
    data object MiraTor : SafetyDestination()
}
