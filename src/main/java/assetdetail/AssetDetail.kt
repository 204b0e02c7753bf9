package assetdetail

import mibenix.asset.Asset
import productdetail.VehicleDetail
import resources.ResourceProvider

/** The product-detail screen's vehicle for a shared vehicle (the detail model carries nothing yet). */
fun createAssetDetail(asset: Asset, resources: ResourceProvider): VehicleDetail = VehicleDetail()
