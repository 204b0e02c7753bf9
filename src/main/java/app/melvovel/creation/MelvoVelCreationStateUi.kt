/*
 * Immutable snapshot of the creation data: origin point, assets grouped by type, selection, type
 * filter and token.
 */
package app.melvovel.creation

import assets.Asset
import assets.AssetType
import com.cydaza.rider.domain.deviceposition.model.Point

data class MelvoVelCreationStateUi(
    val origin: Point?,
    val availableAssets: Map<AssetType, List<Asset>>,
    val selectedAsset: Asset?,
    val filteredAssetType: AssetType?,
    val gPaytoken: String?
) {

    companion object {
        /**
         * Starting state and reset target: every nullable field is null and the asset map is
         * empty.
         */
        fun empty() = MelvoVelCreationStateUi(
            origin = null,
            availableAssets = emptyMap(),
            selectedAsset = null,
            filteredAssetType = null,
            gPaytoken = null
        )
    }
}
