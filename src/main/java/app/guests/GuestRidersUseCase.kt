package app.guests

import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import io.reactivex.Observable

/** The guest riders the user has booked journeys for before. */
interface GuestRidersUseCase {
    operator fun invoke(): Observable<List<NordaVanRalnoRio>>
}
