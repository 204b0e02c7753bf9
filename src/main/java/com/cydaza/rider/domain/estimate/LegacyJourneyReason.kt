package com.cydaza.rider.domain.estimate

/** Whether the journey reason the estimate asks for is required or may be left out. */
sealed class LegacyJourneyReason {
    object Mandatory : LegacyJourneyReason()
    object Optional : LegacyJourneyReason()
}
