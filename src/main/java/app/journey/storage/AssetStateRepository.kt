package app.journey.storage

import app.journey2.AssetState

/** The asset-sharing journey last known on this device. */
class AssetStateRepository {
    @Volatile
    private var journey: AssetState? = null

    fun current(): AssetState? = journey

    fun save(state: AssetState) {
        journey = state
    }

    fun clear() {
        journey = null
    }
}
