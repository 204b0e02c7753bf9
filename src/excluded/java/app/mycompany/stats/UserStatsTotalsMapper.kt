package app.mycompany.stats

import userstats.UserStatsTotal

/**
 * Copies trips, distance and unit as they are, with no conversion.
 */
fun UserStatsTotal.toTotals(): MyCompanyUserStatsTotalUI =
    MyCompanyUserStatsTotalUI(
        trips = trips,
        distance = distance,
        distanceUnit = distanceUnit,
    )
