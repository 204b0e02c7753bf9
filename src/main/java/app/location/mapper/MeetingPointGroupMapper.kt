/*
 * Builds the API model for a meeting point group, converting each of its points through
 * MeetingPoint.toApiModel.
 */
package app.location.mapper

import domain.MeetingPointGroup

internal fun MeetingPointGroup.toApiModel(): MeetingPointGroupApiModel {
    val defaultId = this.defaultName
    val title = this.title
    val meetingPoints = this.meetingPoints.map { it.toApiModel() }
    return MeetingPointGroupApiModel(defaultId, title, meetingPoints)
}
