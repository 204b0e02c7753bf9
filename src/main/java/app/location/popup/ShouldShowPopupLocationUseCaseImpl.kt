package app.location.popup

import app.threading.SchedulersProvider
import clock.Clock
import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate
import io.reactivex.Observable
import locationpopupdomain.LocationPopupUseCase
import popup.ShouldShowPopupLocationUseCase
import java.util.concurrent.TimeUnit

typealias PopupLocationResource = LocationPopupUseCase

/**
 * Whether a place's pop-up is due: "always" each time; "daily"/"weekly" once a day/week; any other
 * frequency ("once") only if the rider never saw it. A pop-up found due is recorded as seen now.
 */
class ShouldShowPopupLocationUseCaseImpl(
    private val resource: PopupLocationResource,
    private val timeProvider: Clock,
    private val threadScheduler: SchedulersProvider,
) : ShouldShowPopupLocationUseCase {

    override fun observe(id: String, frequency: String): Observable<Boolean> =
        resource.lastDisplay(id)
            .map { last -> isDue(last.date.time, frequency) }
            .defaultIfEmpty(true)
            .flatMapObservable { due ->
                if (due) {
                    resource.saveDisplay(LocationPopupDisplayDate(id, timeProvider.getDate())).andThen(Observable.just(true))
                } else {
                    Observable.just(false)
                }
            }
            .subscribeOn(threadScheduler.getIoScheduler())
            .observeOn(threadScheduler.getMainScheduler())

    private fun isDue(lastMillis: Long, frequency: String): Boolean {
        val elapsed = timeProvider.currentTimeMillis() - lastMillis
        return when (frequency) {
            "always" -> true
            "daily" -> elapsed >= TimeUnit.DAYS.toMillis(1)
            "weekly" -> elapsed >= TimeUnit.DAYS.toMillis(7)
            else -> false
        }
    }
}
