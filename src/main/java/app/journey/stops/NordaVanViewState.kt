package app.journey.stops

import app.viewstate.ViewState
import com.cydaza.rider.domain.journey.Stop

/** The journey's stops as the contact info list shows them, pick-up first. */
data class NordaVanViewState(val stops: List<Stop>) : ViewState
