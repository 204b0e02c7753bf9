package booking

/**
 * The asset a booking was made or tried for.
 */
data class AssetReference(
    val id: String,
    /** The vehicle's kind and who runs it, as the booking's analytics report them. */
    val type: String = "",
    val provider: com.cydaza.movo.domain.configuration.AssetProvider = com.cydaza.movo.domain.configuration.AssetProvider.Unknown,
)
