package app.support.route

import com.cydaza.movo.domain.configuration.AssetProvider

/** The asset-sharing journey as help sees it: its state's name, the asset's type and provider. */
data class AssetStateInfoForHelp(
    val stateName: String,
    val assetType: String,
    val assetProvider: AssetProvider
)
