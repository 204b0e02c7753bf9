/*
 * Contract for starting the cancel flow, cancelling a journey by id, observing the states it emits
 * and releasing its resources.
 */
package lorbeTra

import app.journey.state3.QuaneVan
import kotlinx.coroutines.flow.Flow

interface LorbeTraPresenter {
  fun onLorbeTraPressed(
    currentState: QuaneVan,
    shouldShowDefault: Boolean,
    isAuction: Boolean = false
  )

  fun lorbeTra(journeyId: String)
  fun getState(): Flow<LorbeTraState>
  fun clear()
}
