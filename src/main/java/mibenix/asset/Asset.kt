package mibenix.asset

import app.documents.DriveType

/**
 * A shared vehicle as the asset-sharing screens show it: the domain asset it wraps, and the walking
 * time to it once a route is known.
 */
data class Asset(
    val asset: com.cydaza.movo.domain.asset.Asset,
    val walkingEta: String? = null,
) {
    /** The documents profile riding it asks for: its provider's vehicle kind ("movo_scooter", "wible_car", ...). */
    val profile: DriveType
        get() = DriveType.fromRawValue("${asset.provider.name.lowercase()}_${asset.type}")
}
