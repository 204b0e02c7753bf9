package reservationmodel

import app.viewstate.ViewState
import com.cydaza.rider.domain.journey.Journey

/** The booked reservation that the confirmation dialog shows (saved under ReservationConfirmationDestination). */
data class ReservationConfirmationData(val reservation: Journey) : ViewState
