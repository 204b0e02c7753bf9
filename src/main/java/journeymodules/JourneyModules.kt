package journeymodules

import app.journey.JourneyScreenModule
import app.journey.JourneyScreenState
import app.journey.state.JourneyContactDriverState
import app.journey.state.JourneyDriverProfileState
import app.journey.state.JourneyDriverState
import app.journey.state.JourneyVehicleState
import app.journey.state3.QuaneVan
import com.cydaza.rider.domain.state.Stop
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import resources.ResourceProvider
import route.RouteStop

/** The driver module's state: the car (the state's vehicle, else the driver's car), the driver and the contact button. */
fun getDriverState(resources: ResourceProvider, state: QuaneVan): JourneyDriverState {
    val driver = state.driver
    val vehicle = state.vehicle
    return JourneyDriverState(
        vehicleState = JourneyVehicleState(
            name = vehicle?.name ?: driver?.carModel.orEmpty(),
            plate = vehicle?.plate ?: driver?.plate.orEmpty(),
            color = vehicle?.localizedColor.orEmpty(),
            licence = vehicle?.license
        ),
        driverProfileState = JourneyDriverProfileState(driver?.name.orEmpty(), null, driver?.imageUrl),
        contactDriverState = unreadMessagesBadge(0, resources)
    )
}

/** The contact button with the count of the driver's unread messages. */
fun unreadMessagesBadge(unreadMessages: Int, resources: ResourceProvider) =
    JourneyContactDriverState(unreadMessages, resources.getString(R.string.hired_contact_driver))

fun routeStops(resources: ResourceProvider, stops: List<Stop>): ImmutableList<RouteStop> =
    stops.map { RouteStop(it.nameOrAddress, it.address) }.toImmutableList()

/**
 * Puts [item] at its [slot] of the screen's modules: a module of the same kind is replaced, otherwise the item goes
 * at the slot, or last when earlier slots are still empty.
 */
fun setItem(state: JourneyScreenState, slot: Int, item: JourneyScreenModule) {
    val modules = state.modules
    val index = modules.indexOfFirst { it.javaClass == item.javaClass && it.label == item.label }
    if (index != -1) modules[index] = item else modules.add(slot.coerceAtMost(modules.size), item)
}
