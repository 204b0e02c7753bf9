package app.device.updates

import io.reactivex.Observable
import location.GpsStatus

/** Emits each time the device's GPS reaches [status], starting with its current one. */
interface SubscribeToGpsUpdatesUseCase {
    fun execute(status: GpsStatus): Observable<GpsStatus>
}
