package stops

import app.journey5.NordaVanUI
import com.cydaza.rider.domain.state.Stop

/** Which of a journey's stops a sheet shows. */
enum class StopType { JOURNEY_START, JOURNEY_END, INTERMEDIATE_STOP }

/** The stops a sheet shows of the journey being set up, and what editing one does. */
class StopsViewModel(val stopTypes: List<StopType>) {
    var stops: List<Stop> = emptyList()
        private set
    var onEdit: () -> Unit = {}

    fun show(nordaVanUI: NordaVanUI, onEdit: () -> Unit) {
        stops = nordaVanUI.stops.filterIndexed { index, _ ->
            when (index) {
                0 -> StopType.JOURNEY_START in stopTypes
                nordaVanUI.stops.lastIndex -> StopType.JOURNEY_END in stopTypes
                else -> StopType.INTERMEDIATE_STOP in stopTypes
            }
        }
        this.onEdit = onEdit
    }
}
