package reservationmodel

import com.cydaza.rider.domain.journey.Journey
import java.text.DateFormat

/** What the booking confirmation tells of a reservation: whom it greets, the vehicle booked, when it starts and its stops. */
data class ConfirmationInfo(
    val greetingName: String,
    val title: String?,
    val subtitle: String,
    val stops: List<String>
) {
    companion object {
        fun from(reservation: Journey) = ConfirmationInfo(
            greetingName = reservation.riderName,
            title = reservation.getVehicleName(),
            subtitle = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(reservation.startAt),
            stops = reservation.stops.map { it.nameOrAddress }
        )
    }
}
