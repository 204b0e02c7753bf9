/*
 * Builds a checkout journey from a book-a-ride link whose query gives pickup and drop-off
 * coordinates. Each end is set only when both its latitude and its longitude are present. A link
 * with neither end throws instead of returning null. The resulting NordaVanUI, with promo code and
 * client_id attribution, is wrapped with the optional product id for the ASAP vehicle selector.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.CreateJourneyViewState
import app.journey.state2.NavigationSource
import app.journey3.toStop
import app.journey5.NordaVanUI
import app.journey5.NordaVanUILocation
import com.cydaza.rider.applink.parser.url.BookARideURLParserNoDestinationException
import com.cydaza.rider.domain.deviceposition.model.Point

class BookARideParser : DeepLinkParser() {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return when {
            // Matches book-a-ride anywhere in the path, not only as a whole segment.
            uri.path?.contains("book-a-ride") == true -> {
                val pickupLatitude = uri.getQueryParameter("pickup_latitude")
                val pickupLongitude = uri.getQueryParameter("pickup_longitude")
                val dropoffLatitude = uri.getQueryParameter("dropoff_latitude")
                val dropoffLongitude = uri.getQueryParameter("dropoff_longitude")

                // A lone latitude or longitude counts as absent, so that end falls back to an
                // empty NordaVanUILocation.
                val hasPickup = pickupLatitude != null && pickupLongitude != null
                val hasDestination = dropoffLatitude != null && dropoffLongitude != null

                val pickup = if (hasPickup) {
                    linkStop(
                        Point(
                            pickupLatitude!!.toDouble(),
                            pickupLongitude!!.toDouble(),
                            0.0f
                        )
                    )
                } else {
                    NordaVanUILocation()
                }

                // With pickup only, drop-off is left empty; with drop-off only, pickup is empty.
                // For example, dropoff_latitude=1&dropoff_longitude=2 alone gives an empty origin
                // and a stop at (1.0, 2.0). With no coordinates at all, the else branch throws.
                val dropoff = when {
                    hasDestination -> linkStop(
                        Point(
                            dropoffLatitude!!.toDouble(),
                            dropoffLongitude!!.toDouble(),
                            0.0f
                        )
                    )
                    hasPickup -> NordaVanUILocation()
                    else -> throw BookARideURLParserNoDestinationException()
                }

                // All three extras are optional and stay null when their query key is absent.
                val productId = uri.getQueryParameter("deep_link_product_id")
                val promoCode = uri.getQueryParameter("promocode")
                val b2bProjectId = uri.getQueryParameter("client_id")

                val destination = AppDestination.VEHICLE_SELECTOR_ASAP
                val checker = NordaVanUI(
                    currentBuilderScreen = NavigationSource.Journey.Builder.Checkout,
                    origin = pickup,
                    destination = dropoff,
                    promocodeToClaim = promoCode,
                    attribution = b2bProjectId
                )
                AppLinkDestinationViewState(
                    destination = destination,
                    data = CreateJourneyViewState(
                        nordaVanUI = checker,
                        productId = productId
                    )
                )
            }

            else -> null
        }
    }
}

/** A place that a link gives by its point: a stop of the journey at that point, so that the journey is priced through it. */
internal fun linkStop(point: Point) = NordaVanUILocation(point).let { it.copy(stop = it.location?.toStop()) }
