package domain

import com.cydaza.rider.domain.deviceposition.model.Point

/**
 * A place the rider can use as a stop: an address with its point on the map, and the hub of
 * meeting points it belongs to, if any.
 */
data class Location(
    val id: String?,
    val name: String?,
    val address: String?,
    val addressLine2: String?,
    val number: String?,
    val city: String?,
    val country: String?,
    val postalCode: String?,
    val instructions: String?,
    val tag: String?,
    val point: Point,
    val isPrivate: Boolean,
    val isReadonly: Boolean,
    val hub: MeetingPointGroup?
) {

    /** The kind of saved place, as the places API tags it: "home", "work" or another favourite. */
    val type: String? get() = tag

    /** The address's second line (floor, door), as the place screens call it. */
    val complement: String? get() = addressLine2

    /** The API's "loc" query parameter form: "latitude,longitude". */
    override fun toString(): String = "${point.latitude},${point.longitude}"

    companion object {
        /** A location known only by its point, as the API's "loc" parameter takes it. */
        fun at(point: Point) = Location(null, null, null, null, null, null, null, null, null, null, point, false, false, null)
    }
}
