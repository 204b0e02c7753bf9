package locationpopupdomain

import cache.RxTieredCache
import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate
import io.reactivex.Completable
import io.reactivex.Maybe

/** The dates the rider last saw each place's pop-up, over LocationPopupModule's tiered cache. */
class LocationPopupUseCase(private val repository: RxTieredCache<String, LocationPopupDisplayDate>) {

    fun lastDisplay(id: String): Maybe<LocationPopupDisplayDate> =
        Maybe.defer { repository.getByKey(id)?.let { Maybe.just(it) } ?: Maybe.empty() }

    fun saveDisplay(display: LocationPopupDisplayDate): Completable =
        Completable.fromAction { repository.put(display) }
}
