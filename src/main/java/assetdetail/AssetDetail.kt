package assetdetail

import app.state.ServiceType
import mibenix.asset.Asset
import productdetail.VehicleDetail
import resources.ResourceProvider

/** The product-detail screen's vehicle for a shared vehicle: its name (or kind); the asset carries no picture or price breakdown. */
fun createAssetDetail(asset: Asset, resources: ResourceProvider): VehicleDetail = VehicleDetail(
    name = asset.asset.name ?: asset.asset.type,
    description = null,
    imageUrl = null,
    serviceType = ServiceType.Movo,
    priceBreakdown = emptyList(),
    priceDisclaimer = null,
    carbonNeutralText = null,
)
