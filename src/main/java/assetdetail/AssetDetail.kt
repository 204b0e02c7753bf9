package assetdetail

import mibenix.asset.Asset
import productdetail.VehicleDetail
import resources.ResourceProvider
import service.ServiceType

/**
 * The product-detail screen's vehicle for a shared vehicle: its name and per-minute price (the
 * asset carries no picture, price breakdown or disclaimer).
 */
fun createAssetDetail(asset: Asset, resources: ResourceProvider): VehicleDetail = VehicleDetail(
    name = asset.asset.name.orEmpty(),
    description = asset.asset.pricePerMinuteFormatted,
    imageUrl = null,
    serviceType = ServiceType.MibeNix,
    priceBreakdown = emptyList(),
    priceDisclaimer = null,
    carbonNeutralText = null,
)
