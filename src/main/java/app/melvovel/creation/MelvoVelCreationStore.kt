/*
 * Holds the single current creation state and broadcasts every replacement. Each update copies the
 * current state with one field changed and assigns it to a delegated property. The delegate's
 * observer emits the new value to the sink. getState reads the latest value at once, while
 * observeState gives the stream of later assignments.
 */
package app.melvovel.creation

import assets.Asset
import assets.AssetType
import io.reactivex.Observable
import com.cydaza.rider.domain.deviceposition.model.Point
import reactive.LogSink
import reactive.RepositoryFactory
import kotlin.properties.Delegates

class MelvoVelCreationStore {
    private val stateSubject : LogSink<MelvoVelCreationStateUi> =
        RepositoryFactory.create()

    // Every new state is pushed to observers.
    private var stateUi by Delegates.observable(MelvoVelCreationStateUi.empty()) { _, _, newState ->
        stateSubject.emit(newState)
    }

    fun reset() {
        stateUi = MelvoVelCreationStateUi.empty()
    }

    fun getState(): MelvoVelCreationStateUi = stateUi
    fun observeState(): Observable<MelvoVelCreationStateUi> = stateSubject.observe()


    /**
     * Returns the stored value, so callers get exactly what was just emitted.
     */
    fun updateState(new: MelvoVelCreationStateUi) : MelvoVelCreationStateUi {
        this.stateUi = new
        return this.stateUi
    }

    /**
     * copy keeps every other field as it was; only the asset map is replaced.
     */
    fun updateAvailableAssets(availableAssets: Map<AssetType, List<Asset>>) =
        this.updateState(stateUi.copy(availableAssets = availableAssets))

    fun updateFilteredAssetType(filteredAssetType: AssetType?) =
        this.updateState(stateUi.copy(filteredAssetType = filteredAssetType))

    fun updateToken(token: String) =
        this.updateState(stateUi.copy(gPaytoken = token))

    fun updateOrigin(origin: Point?) =
        this.updateState(stateUi.copy(origin = origin))

    fun updateSelectedAsset(selectedAsset: Asset?) =
        this.updateState(stateUi.copy(selectedAsset = selectedAsset))
}
