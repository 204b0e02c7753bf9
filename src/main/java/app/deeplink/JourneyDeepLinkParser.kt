/*
 * Turns a "/journey" link whose "json" query parameter describes a trip into a destination that
 * opens the vehicle selector on the checkout screen. parse decodes the JSON and reads the vehicle
 * type and an optional start time. It wraps them in a checkout screen state whose product is
 * otherwise built from fixed empty values. It then converts up to two stops, through parseStop,
 * into origin and destination. Any missing parameter, bad JSON or missing vehicle type yields null
 * instead of a destination.
 */
package app.deeplink

import android.net.Uri

import app.journey.navigation.CreateJourneyViewState
import app.destination.AppDestination
import app.destination.DestinationViewState
import app.journey.state2.NavigationSource
import app.journey5.NordaVanEvent as BuilderScreenState
import app.journey5.NordaVanUI
import app.journey5.NordaVanUILocation
import service.ServiceType

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.estimate.EstimatedProductSubtitle
import com.cydaza.rider.domain.estimate.TextWithHighlight
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import scheduling.parseDate

class JourneyDeepLinkParser : DeepLinkParser() {
    fun parseStop(stop: JsonElement): NordaVanUILocation? {
        // A stop that is not a JSON object, or has no "loc" key, gives null and leaves that end of
        // the trip unset.
        return if (stop.isJsonObject && stop.asJsonObject.has("loc")) {
            val locJson = stop.asJsonObject.get("loc").asJsonObject
            val point = Point(
                locJson.get("latitude").asDouble,
                locJson.get("longitude").asDouble,
                0f
            )
            // The base parser's linkStop turns the coordinates into the location used by the
            // builder.
            linkStop(point)
        } else {
            null
        }
    }

    override fun parse(uri: Uri): DestinationViewState.AppLinkDestinationViewState? {
        // Only the exact path "/journey" is handled; every other path returns null.
        return when (uri.path) {
            "/journey" -> {
            val json = uri.getQueryParameter("json") ?: return null
            // Malformed JSON, or a top-level value that is not an object, throws a
            // RuntimeException subclass; catching it makes the link resolve to null instead of
            // crashing.
            val jsonElement = try {
                JsonParser().parse(json).asJsonObject
            } catch (e: RuntimeException) {
                return null
            }
            // "vehicle_type" wins when present; otherwise "vehicle_type_id" is used, so
            // {"vehicle_type_id":"7"} gives "7". With neither key the whole link is rejected.
            val vehicleType = (jsonElement.get("vehicle_type")
                ?: jsonElement.get("vehicle_type_id"))?.asString ?: return null
            // The start time is optional and must follow the "yyyy-MM-dd HH:mm" pattern; without
            // it startAt stays null.
            val startAt = jsonElement.get("start_at")?.asString
                ?.parseDate("yyyy-MM-dd HH:mm")
            val startAsap = BuilderScreenState.Checkout(
                selectedProduct = EstimatedProduct(
                    null, null, false, null, "", null, null, "", 0L, "", null, "", false, null,
                    vehicleType, null, "", false, false, null, null, null,
                    System.currentTimeMillis(),
                    ServiceType.Standard,
                    EstimatedProductSubtitle(TextWithHighlight(null, ""), TextWithHighlight(null, "")),
                    null, null, null, null, null, null
                ),
                startAt = startAt
            )
            // A missing "stops" key becomes an empty array, so no stops are set.
            val stops = jsonElement["stops"]?.asJsonArray ?: JsonArray()
            var origin: NordaVanUILocation? = null
            var destination: NordaVanUILocation? = null
            // One stop fills only the origin and two fill origin then destination. Zero or three
            // or more stops leave both null.
            if (stops.size() == 1) {
                origin = parseStop(stops.asJsonArray[0])
            } else if (stops.size() == 2) {
                origin = parseStop(stops.asJsonArray[0])
                destination = parseStop(stops.asJsonArray[1])
            }
            // Checkout is both the current builder screen and the only entry in the screen-state
            // map, and productId repeats the vehicle type.
            DestinationViewState.AppLinkDestinationViewState(
                destination = AppDestination.VEHICLE_SELECTOR_ASAP,
                data = CreateJourneyViewState(
                    nordaVanUI = NordaVanUI(
                        currentBuilderScreen = NavigationSource.Journey.Builder.Checkout,
                        builderScreenStates = hashMapOf(NavigationSource.Journey.Builder.Checkout to startAsap),
                        origin = origin,
                        destination = destination
                    ),
                    productId = vehicleType
                )
            )
        }

            else -> null
        }
    }
}
