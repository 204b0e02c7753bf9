/*
 * Maps a domain Stop into a Compose-stable UI model, copying its display address and coordinates
 * and classifying it as origin, destination or intermediate.
 */
package app.journey.stop

import androidx.compose.runtime.Stable
import app.map.MapPoint
import app.ui.TextResource
import com.cydaza.rider.domain.state.Stop

@Stable
data class JourneyStopUI(
    val address: String,
    val hour: TextResource?,
    val changedDuringJourney: Boolean,
    val mapPoint: MapPoint,
    val type: StopType,
) {
    companion object {
        /**
         * The hour text comes from the caller's lambda, invoked once per stop;
         * changedDuringJourney always starts false here.
         */
        fun fromStop(
            stop: Stop,
            hourFormatter: () -> TextResource?,
        ) = JourneyStopUI(
            address = stop.nameOrAddress,
            hour = hourFormatter.invoke(),
            changedDuringJourney = false,
            mapPoint = MapPoint(
                latitude = stop.point.latitude,
                longitude = stop.point.longitude,
            ),
            type = if (stop.isDropOff) {
                // Drop-off is checked first, so a stop flagged as both drop-off and pick-up
                // becomes DESTINATION.
                StopType.DESTINATION
            } else if (stop.isPickUp) {
                StopType.ORIGIN
            } else {
                StopType.INTERMEDIATE
            },
        )
    }
}
