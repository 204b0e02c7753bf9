package domain

import io.reactivex.Observable

/** The rider's saved places: home, work and other favourites. */
interface GetMyPlacesUseCase {
    fun execute(): Observable<List<Location>>
}
