/*
 * Describes a van's journey state and compares two snapshots of it, returning StateDiff flags for
 * each kind of change found. Several flags can come back at once, and an empty list means no
 * detected difference.
 */
package com.cydaza.rider.domain.state

import app.state.QuaneVanName
import app.state.StateDiff

interface QuaneVan {
    val journeyId: String
    val name: QuaneVanName
    val location: Location
    val stops: List<Stop>


    fun computeChanges(other: QuaneVan): List<StateDiff> {
        val changes = mutableListOf<StateDiff>()
        val sameJourney = journeyId == other.journeyId

        if (!sameJourney) changes.add(StateDiff.DIFFERENT_JOURNEYS)
        if (name != other.name) changes.add(StateDiff.NEW_STATE)
        if (location.point.isDifferentTo(other.location.point)) changes.add(StateDiff.NEW_LOCATION)
        if (stops.map { it.route } != other.stops.map { it.route }) changes.add(StateDiff.ROUTE_CHANGED)

        if (sameJourney) {
            // Stop changes are only reported within the same journey. The size check runs first,
            // so stopNamesDiffer only indexes lists of equal length.
            if (stops.size != other.stops.size || stopNamesDiffer(stops, other.stops)) changes.add(
                StateDiff.STOPS_CHANGED
            )

        }

        return changes
    }

    // Compares stop names position by position over the range of oldStops
    private fun stopNamesDiffer(oldStops: List<Stop>, newStops: List<Stop>):Boolean{

        for (i in oldStops.indices) {
            if (stops[i].nameOrAddress != newStops[i].nameOrAddress) {
                return true
            }
        }
        return false
    }
}
