package mibenix.asset

/**
 * A shared vehicle as the asset-sharing screens show it: the domain asset it wraps.
 */
data class Asset(
    val asset: com.cydaza.movo.domain.asset.Asset,
)
