package components.suggestions

/**
 * One place in a suggestion list: its kind (the icon), its texts and its favourite toggle; for a
 * picked suggestion also its identifier, point ([latitude, longitude]), tag and whether it is private.
 */
data class LocationElement(
    val id: String,
    val identifier: String = id,
    val title: String,
    val subtitle: String,
    val kind: Kind = Kind.Default,
    val coordinates: List<Double>? = null,
    val hasFavoriteToggle: Boolean = true,
    val isFavorite: Boolean = false,
    val tag: String? = null,
    val cameFromDisambiguated: Boolean = false,
    val isPrivate: Boolean = false,
    val isEnabled: Boolean = true,
) {
    enum class Kind { Home, Work, Favorite, Search, Default }
}
