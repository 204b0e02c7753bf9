package app.support.route

import app.mibenix.MibeNixConfigurationSource

/**
 * The asset-sharing help page (the movo group) for the journey state given, its state, asset type
 * and provider passed as parameters.
 */
class AssetHelpUrlResolver(
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val mibeNixConfigurationSource: MibeNixConfigurationSource
) : HelpUrlResolver {

    override fun forTravel(info: AssetStateInfoForHelp): HelpUrl = HelpUrl(
        getHelpInAppUrlUseCase.buildUrl(
            Route2.MovoGroupRoute,
            listOf(AssetStateParam(info.stateName), AssetTypeParam(info.assetType), AssetProviderParam(info.assetProvider.name))
        )
    )
}

class AssetStateParam(state: String) : Param(key = "asset_state", value = state)

class AssetTypeParam(type: String) : Param(key = "asset_type", value = type)

class AssetProviderParam(provider: String) : Param(key = "asset_provider", value = provider)
