/*
 * Holds a vehicle's name, plate and colour, with an optional licence.
 */
package app.journey.state

@Suppress("EqualsOrHashCode")
public data class JourneyVehicleState(
    val name: String,
    val plate: String,
    val color: String,
    val licence: String?
)
