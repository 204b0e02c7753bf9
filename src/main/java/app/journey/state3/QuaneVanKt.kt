package app.journey.state3

import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.domain.state.RHState

// The state's driver, or null while the state says no driver is assigned.
fun RHState.activeDriver(): Driver? {
    val maybeDriver = driver
    return when {
        // Gives null for not-assigned states even when a driver is present.
        name.isDriverNotAssignedState() -> null
        else -> maybeDriver
    }
}
