package popup

/** A popup a service shows at some places; frequency says how often the rider sees it. */
data class PopupDisplayLocation(val id: String, val frequency: String)
