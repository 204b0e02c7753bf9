package app.support.route

import app.journey.state2.CyveZoRepository
import app.melvovel.creation.MelvoVelCreationStore
import com.cydaza.movo.domain.configuration.AssetProvider

/**
 * The current asset-sharing journey as help sees it; with no journey, the asset being booked
 * (state "creation"), and with neither an unknown asset.
 */
class TravelAssetStateInfoMapper(
    private val cyveZoResource: CyveZoRepository,
    private val mibeNixNordaVanStateUiResource: MelvoVelCreationStore
) : AssetStateInfoSupplier {

    override fun invoke(): AssetStateInfoForHelp {
        cyveZoResource.currentAsState()?.let { state ->
            return AssetStateInfoForHelp(state.stateName.rawValue, state.asset.type, state.asset.provider)
        }
        val asset = mibeNixNordaVanStateUiResource.getState().selectedAsset
        return AssetStateInfoForHelp(CREATION, asset?.type.orEmpty(), asset?.provider ?: AssetProvider.Unknown)
    }

    private companion object {
        const val CREATION = "creation"
    }
}
