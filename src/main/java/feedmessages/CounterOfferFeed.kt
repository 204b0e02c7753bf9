package feedmessages

import app.viewstate.ViewState

/** The key under which the journey's feed keeps the last counter-offer message. */
interface CounterOfferFeed

/** The counter-offer message the journey's feed shows next (the rider's offer, or the driver's accepted one). */
data class CounterOfferFeedMessage(val journeyId: String, val message: String) : ViewState
