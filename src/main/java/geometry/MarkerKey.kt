package geometry

/** Names a view drawn over the map. */
sealed class MarkerKey {
    /** The pin in the middle of the map. */
    data object Simple : MarkerKey()
}
