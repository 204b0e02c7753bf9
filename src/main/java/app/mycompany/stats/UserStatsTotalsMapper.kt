package app.mycompany.stats

import userstats.UserStatsTotal

/**
 * Copies the current, active and pending counts as they are, with no conversion.
 */
fun UserStatsTotal.toTotals(): MyCompanyUserStatsTotalUI =
    MyCompanyUserStatsTotalUI(
        current = current,
        active = active,
        pending = pending,
    )
