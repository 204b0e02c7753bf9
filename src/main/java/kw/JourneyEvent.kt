package kw

import com.cydaza.rider.domain.journey.Journey

/** What the rider does on the repeat-journey screen. */
sealed class JourneyEvent {
    data object LoadJourneys : JourneyEvent()

    data object RetryFetchJourney : JourneyEvent()

    data object PressBack : JourneyEvent()

    data class SelectJourney(val journey: Journey) : JourneyEvent()

    data class LongPressJourney(val journey: Journey) : JourneyEvent()
}
