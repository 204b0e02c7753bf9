package geometry

/** Names the views drawn over the map that follow the user's gestures on it. */
sealed class MarkerKeys {
    /** The pin in the middle of the map. */
    data object MarkerKey : MarkerKeys()

    /** The layer that frames the area the pin may be dragged in. */
    data object LayerKey : MarkerKeys()
}
