package app.journey5

/** How the destination selector's map reacts to the rider. */
enum class MapInteraction {
    Default;

    companion object {
        val defaultInteraction = Default
    }
}
