package app.asset

/** The kinds of shared vehicle, by their API type name, as the sheets tell them apart. */
object AssetTypes {
    /** A car: the rider can open its trunk from the riding sheet's header. */
    fun isTrunk(type: String): Boolean = type == "car"
}
