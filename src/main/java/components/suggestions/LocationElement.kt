package components.suggestions

/** One place in a suggestion list: its kind (the icon), its texts and its favourite toggle. */
data class LocationElement(
    val id: String,
    val title: String,
    val subtitle: String,
    val kind: Kind = Kind.Default,
    val isFavorite: Boolean = false,
    val hasFavoriteToggle: Boolean = true,
    val isEnabled: Boolean = true,
) {
    enum class Kind { Home, Work, Favorite, Search, Default }
}
