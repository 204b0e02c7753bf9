package wn

/** A vehicle available near the rider: where it is ([latitude, longitude]), where it heads, and its map icon. */
data class TaxiInfo(
    val id: String,
    val coordinates: List<Double>,
    val iconUrl: String?,
    val heading: Float
)
