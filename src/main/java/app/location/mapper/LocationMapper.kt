/*
 * Converts between the domain Location and its Gson API model in both directions, with toPoint
 * rebuilding a Point from the API's coordinate list.
 */
package app.location.mapper

import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location

internal fun Location.toApiModel(): LocationApiModel {
    val locationId = this.id
    val name = this.name
    // On the way out, a null address or number is sent as an empty string, while the other
    // optional fields stay null.
    val address = this.address ?: ""
    val addressLine2 = this.addressLine2
    val number = this.number ?: ""
    val city = this.city
    val country = this.country
    val instructions = this.instructions
    val postCode = this.postalCode
    val isPrivate = this.isPrivate
    val isReadonly = this.isReadonly
    val tag = this.tag
    // API positions are sent as [latitude, longitude]
    val loc = arrayListOf(this.point.latitude, this.point.longitude)
    val hub: MeetingPointGroupApiModel? = this.hub?.toApiModel()
    return LocationApiModel(locationId, name, address, addressLine2, number, city, country, instructions, postCode, isPrivate, isReadonly, tag, loc, hub)
}

/**
 * Reads first() as latitude and last() as longitude, so [51.5, -0.12] gives Point(51.5, -0.12,
 * 0.0f). A null list gives Point(), and an empty list makes first() throw NoSuchElementException.
 */
internal fun toPoint(apiPosition: List<Double>?): Point =
    apiPosition?.let { Point(it.first(), it.last(), 0.0f) } ?: Point()

internal fun LocationApiModel.toDomain(): Location {
    val locationId = this.id
    val name = this.name
    val address = this.address
    val addressLine2 = this.addressLine2
    // On the way in, number, city and country fall back to empty strings.
    val number = this.number ?: ""
    val city = this.city ?: ""
    val country = this.country ?: ""
    val postCode = this.postalCode
    val instructions = this.instructions
    val tag = this.tag
    val point = toPoint(this.loc)
    val isPrivate = this.isPrivate
    val isReadonly = this.readonly
    val hub = this.hub?.toDomain()
    return Location(locationId, name, address, addressLine2, number, city, country, postCode, instructions, tag, point, isPrivate, isReadonly, hub)
}
