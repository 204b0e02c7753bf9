package toot

/**
 * Whether a booked vehicle of this kind can sound its horn from the app (the booked sheet's honk
 * action): scooters and mopeds; a car's sheet offers its trunk instead (app.asset.AssetTypes).
 */
fun String.supportsToot(): Boolean = this == "scooter" || this == "moped"
