/*
 * Singleton journey states in a closed set, so a when over JourneyStatus needs no else; each is an
 * AnalyticsEvent.
 */
package app.menu

sealed class JourneyStatus : AnalyticsEvent {
    data object FinishedJourney : JourneyStatus()
    data object JourneyCancelled : JourneyStatus()
    data object ActiveJourney : JourneyStatus()
    data object ActiveJourneyAndReservation : JourneyStatus()
    data object Reservation : JourneyStatus()
    data object Hiring : JourneyStatus()
}
