/*
 * Implements the creation commands by forwarding each one to the shared store. The store applies
 * the change, pushes the new state to its observers and returns it.
 */
package app.melvovel.creation

import assets.Asset
import assets.AssetType
import com.cydaza.rider.domain.deviceposition.model.Point

class MelvoVelCreationDispatcher (
    private val resource: MelvoVelCreationStore
) : MelvoVelCreationCommands {
    /**
     * Selecting an asset maps to the store's selected-asset update; null clears the selection.
     */
    override fun selectAsset(selectedAsset: Asset?): MelvoVelCreationStateUi = resource.updateSelectedAsset(selectedAsset)

    override fun updateAvailableAssets(availableAssets: Map<AssetType, List<Asset>>): MelvoVelCreationStateUi = resource.updateAvailableAssets(availableAssets)

    override fun updateToken(token: String): MelvoVelCreationStateUi = resource.updateToken(token)

    /**
     * Reset restores the empty state and still emits it to observers, even though nothing is
     * returned here.
     */
    override fun clear() { resource.reset() }

    override fun updateOrigin(origin: Point?): MelvoVelCreationStateUi = resource.updateOrigin(origin)

    override fun updateFilteredAssetType(filteredAssetType: AssetType?): MelvoVelCreationStateUi = resource.updateFilteredAssetType(filteredAssetType)
}
