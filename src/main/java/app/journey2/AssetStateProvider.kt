package app.journey2

/**
 * Provides the state of an asset.
 */
interface AssetStateProvider {

    /**
     * May return null, so callers must handle a missing asset state.
     */
    fun execute(): ASState?
}
