/*
 * Contract for changing the creation state field by field.
 */
package app.melvovel.creation

import assets.Asset
import assets.AssetType
import com.cydaza.rider.domain.deviceposition.model.Point

interface MelvoVelCreationCommands {
    /**
     * Each update returns the state that results from it, so callers need no separate read; clear
     * returns nothing.
     */
    fun selectAsset(selectedAsset: Asset?): MelvoVelCreationStateUi
    fun updateAvailableAssets(availableAssets: Map<AssetType, List<Asset>>): MelvoVelCreationStateUi
    fun updateToken(token: String): MelvoVelCreationStateUi
    fun clear()
    fun updateOrigin(origin: Point?): MelvoVelCreationStateUi
    fun updateFilteredAssetType(filteredAssetType: AssetType?): MelvoVelCreationStateUi
}
