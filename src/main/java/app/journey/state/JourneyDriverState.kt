/*
 * Groups the vehicle, profile and contact states that describe the driver.
 */
package app.journey.state

@Suppress("EqualsOrHashCode")
public data class JourneyDriverState(
    val vehicleState: JourneyVehicleState,
    val driverProfileState: JourneyDriverProfileState,
    val contactDriverState: JourneyContactDriverState
)
