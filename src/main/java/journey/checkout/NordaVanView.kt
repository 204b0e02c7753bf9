/*
 * Journey screen contract that also exposes checkout events as a flow to collect.
 */
package journey.checkout

import app.journey.flow.JourneyFlow
import kotlinx.coroutines.flow.Flow

interface NordaVanView : JourneyFlow {
    val events: Flow<CheckoutEvent>
}
