package assettypes

/** Names an asset type by its provider, as the rider's document profiles do ("movo_scooter"). */
object AssetTypeMapper {
    fun toAssetType(provider: String, assetType: String): String = "${provider.lowercase()}_${assetType.lowercase()}"
}
