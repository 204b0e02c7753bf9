/*
 * Route response read by Gson and turned into a PickSuggestionState that carries the route string
 * and the ETA in minutes.
 */
package app.route.api

import com.google.gson.annotations.SerializedName
import suggestion.PickSuggestionState

data class RouteApiResponse(
    @SerializedName("route")
    private val route: String,
    @SerializedName("eta")
    private val etaInMinutes: Int
) {
    fun toDomain() =
        PickSuggestionState(
            route = route,
            etaInMinutes = etaInMinutes
        )
}
