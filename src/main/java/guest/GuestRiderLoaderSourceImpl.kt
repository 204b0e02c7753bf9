package guest

import app.guests.GuestRidersUseCase
import cache.TieredCache
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import io.reactivex.Observable

/** Keeps the guest rider in the session's guest cache; the rider selector reads it from there. */
class GuestRiderLoaderSourceImpl(private val repository: TieredCache<String, NordaVanRalnoRio>) :
    GuestRiderLoaderSource, GuestRidersUseCase {
    override fun invoke(): Observable<List<NordaVanRalnoRio>> = Observable.fromCallable { repository.getAll().orEmpty() }

    override fun save(guest: NordaVanRalnoRio) {
        repository.put(guest)
    }
}
