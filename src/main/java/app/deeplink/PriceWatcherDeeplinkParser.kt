/*
 * Turns a price-drop link into an ASAP vehicle-selector destination opened at checkout. It
 * prefills the origin, the destination, any intermediate stops and the price-drop expiration. Each
 * stop goes through parsePoint and then linkStop. The tap is sent to analytics through trackGroup
 * only after validation passes, so rejected links send no event.
 */
package app.deeplink

import analytics3.AnalyticsTrackerBase
import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.CreateJourneyViewState
import app.journey.state2.NavigationSource
import app.journey5.NordaVanUI
import app.journey5.NordaVanUILocation
import app.navigation5.DeeplinkEvent
import com.cydaza.rider.domain.deviceposition.model.Point
import java.net.URLDecoder
import app.util.isNotNull
import scheduling.isNotNullOrEmpty

class PriceWatcherDeeplinkParser(private val analyticsService: AnalyticsTrackerBase) :
    DeepLinkParser() {
    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        // Decoding the whole link before the query is split turns percent-encoded separators such
        // as %26 or %3D into real ones. It also turns '+' into a space.
        val decodedUri = Uri.parse(URLDecoder.decode(uri.toString(), Charsets.UTF_8.toString()))

        val queryPath = decodedUri.path

        // The path only has to contain the key, so "/a/price-watcher-checkout/b" also matches.
        return if (queryPath?.contains(PRICE_WATCHER_CHECKOUT_DEEPLINK_PATH) == true) {
            val groupId = decodedUri.getQueryParameter(GROUP_ID_KEY)
            val priceDropExpiration = decodedUri.getQueryParameter(PRICE_DROP_EXPIRATION)
            val originStop =
                decodedUri.getQueryParameter(FIRST_STOP_KEY)?.parsePoint()?.let { linkStop(it) }
            val destinationStop =
                decodedUri.getQueryParameter(LAST_STOP_KEY)?.parsePoint()?.let { linkStop(it) }
            // Example: "41.38,2.17|bad|41.39,2.18" gives two stops, because entries that fail to
            // parse are dropped. A missing parameter gives an empty list.
            val intermediateStops = decodedUri.getQueryParameter(INTERMEDIATE_STOPS_KEY)
                ?.split("|")
                ?.mapNotNull { it.parsePoint()?.let { point -> linkStop(point) } }
                .orEmpty()

            // The link is rejected if the expiration is missing or empty, or if the origin or
            // destination is absent or cannot be parsed.
            if (!(priceDropExpiration.isNotNullOrEmpty() && originStop.isNotNull() && destinationStop.isNotNull()))
                return null

            // A missing group_id is tracked as an empty string.
            trackGroup(groupId.orEmpty())

            AppLinkDestinationViewState(
                AppDestination.VEHICLE_SELECTOR_ASAP,
                CreateJourneyViewState(
                    nordaVanUI = NordaVanUI(
                        origin = originStop,
                        destination = destinationStop,
                        intermediateStops = intermediateStops,
                        currentBuilderScreen = NavigationSource.Journey.Builder.Checkout
                    ),
                    null,
                    priceDropExpirationDatePush = priceDropExpiration
                )
            )
        } else {
            null
        }
    }

    /**
     * Any failure, such as non-numeric text, becomes null instead of an exception.
     */
    private fun String.parsePoint(): Point? =
        runCatching { Point(this.split(",").map { it.toDouble() }, 0f) }.getOrNull()

    private fun trackGroup(groupId: String) {
        analyticsService.trackEvent(DeeplinkEvent.SmartPriceDropTapEvent(groupId))
    }

    private companion object {
        private const val PRICE_WATCHER_CHECKOUT_DEEPLINK_PATH = "price-watcher-checkout"
        private const val GROUP_ID_KEY = "group_id"
        private const val PRICE_DROP_EXPIRATION = "price_drop_expiration"
        private const val FIRST_STOP_KEY = "first_stop"
        private const val LAST_STOP_KEY = "last_stop"
        private const val INTERMEDIATE_STOPS_KEY = "intermediate_stops"
    }
}
