package booking

/**
 * The asset a booking was made or tried for.
 */
data class AssetReference(
    val id: String,
)
