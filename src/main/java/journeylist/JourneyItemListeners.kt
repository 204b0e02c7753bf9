package journeylist

import app.journey6.ElraLixItem
import app.journey6.JourneyItem
import app.journey6.JourneyReservation

/** What a tap on each kind of row of the journeys list calls, with the row's position. */
class JourneyItemListeners(val userJourneysListener: UserJourneysListener) {

    interface UserJourneysListener {
        fun onJourneyActiveClicked(journeyItem: JourneyItem, position: Int)
        fun onElraLixClicked(journeyItem: ElraLixItem, position: Int)
        fun onReservationClicked(journeyItem: JourneyReservation, position: Int)
    }
}
