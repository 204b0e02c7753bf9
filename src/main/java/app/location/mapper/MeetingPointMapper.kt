/*
 * Converts a domain MeetingPoint to its API model, writing the position as a [latitude, longitude]
 * list.
 */
package app.location.mapper

import domain.MeetingPoint

internal fun MeetingPoint.toApiModel(): MeetingPointApiModel {
    val meetPointId = this.id
    val name = this.name
    val loc = arrayListOf(this.point.latitude, this.point.longitude)
    return MeetingPointApiModel(meetPointId, name, loc)
}
