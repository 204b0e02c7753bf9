/*
 * Request body that serializes the stops and the transport mode.
 */
package app.route.api

import com.google.gson.annotations.SerializedName
import geo.Location

data class RouteApiRequest(
    @SerializedName("stops")
    private val points: List<Location>,
    @SerializedName("transport_mode")
    private val mode: String
)
