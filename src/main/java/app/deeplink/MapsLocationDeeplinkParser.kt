/*
 * Reads a drop-off location either from a maps.google.com link's q parameter or from the query of
 * a geo: link. It then opens the vehicle selector in ASAP mode at checkout, with that location as
 * the destination. parseCoordinates splits comma-separated numbers into a Point and passes it to
 * linkStop, and createAsapResult wraps the stop. Unrecognised links and missing coordinates give
 * null. Parse failures also give null, after being logged.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.CreateJourneyViewState
import app.journey.state2.NavigationSource
import app.journey5.NordaVanUI
import app.journey5.NordaVanUILocation
import com.cydaza.rider.domain.deviceposition.model.Point
import logging.Logger

class MapsLocationDeeplinkParser : DeeplinkResolver {

    override fun resolve(uri: Uri): AppLinkDestinationViewState? {

        // The host must equal "maps.google.com" exactly, so a maps link on any other host is not
        // recognised.
        val isGoogleMapsL = uri.host == "maps.google.com"
        val isGeoLink = uri.scheme == "geo"
        return try {
            val location = when {
                isGoogleMapsL -> parseCoordinates(uri.getQueryParameter("q"))
                isGeoLink -> parseQueryLocation(uri.query)
                else -> null
            }
            location?.let(::createAsapResult)
        } catch (e: Exception) {
            Logger.withTag(this).e(e) { formatErrorMessage(uri) }
            null
        }
    }

    private fun createAsapResult(dropOffLocation: NordaVanUILocation) =
        AppLinkDestinationViewState(
            destination = AppDestination.VEHICLE_SELECTOR_ASAP,
            data = CreateJourneyViewState(
                nordaVanUI = NordaVanUI(
                    currentBuilderScreen = NavigationSource.Journey.Builder.Checkout,
                    destination = dropOffLocation
                ),
                null
            )
        )

    /**
     * Example: the query "q=51.5,-0.12" becomes "51.5,-0.12". If "q=" is absent, substringAfter
     * keeps the whole query and parses that instead.
     */
    private fun parseQueryLocation(locationString: String?) =
        locationString?.substringAfter("q=").let(::parseCoordinates)

    private fun parseCoordinates(coordinatesFragment: String?) =
        coordinatesFragment?.let {
            it.split(",").map { coordinate -> coordinate.toDouble() }
                .let { coordinates -> Point(coordinates, 0f) }
                .let { point ->
                    linkStop(point)
                }
        }

    companion object {
        private fun formatErrorMessage(uri: Uri) = "Error parsing this URL $uri"
    }
}
