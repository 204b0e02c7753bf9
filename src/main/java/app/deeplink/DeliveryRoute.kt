/*
 * Route matched by the last path segment "delivery". Its build ignores params and always returns
 * DestinationFactory(JourneyType.DELIVERY).
 */
package app.deeplink

import app.destination.DestinationViewState
import destinations.DestinationFactory
import journey.JourneyType

internal object DeliveryRoute : DeeplinkRoute {
    override val path: String = PATH

    override fun build(params: Map<String, String>): DestinationViewState {
        return DestinationFactory(JourneyType.DELIVERY)
    }

    private const val PATH = "delivery"
}
