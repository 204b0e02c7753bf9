package popup

/**
 * A popup a service shows at some places; frequency says how often the rider sees it. The home shows
 * its title, description and image in a sheet.
 */
data class PopupDisplayLocation(
    val id: String,
    val frequency: String,
    val title: String? = null,
    val description: String = "",
    val image: String = "",
)
