/*
 * Reads journey asset state, either one journey by id or all of them, as single results.
 */
package app.journey.api

import app.journey2.AssetState
import reactive.SingleResult

interface QuaneVanRepository {
    fun getState(journeyId: String): SingleResult<AssetState>
    fun getAllStates(): SingleResult<Collection<AssetState>>
}
