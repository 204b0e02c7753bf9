package app.device.updates

import app.threading.SchedulersProvider
import io.reactivex.Observable
import location.DevicePositionResource
import location.GpsStatus
import location.LocationProvidersChangedReceiver

/**
 * The current GPS state read from the device position resource, then every change the location
 * providers receiver sees, kept only when it is the asked-for status.
 */
class SubscribeToGpsUpdatesUseCaseImpl(
    private val devicePositionResourceInterface: DevicePositionResource,
    private val threadScheduler: SchedulersProvider,
) : SubscribeToGpsUpdatesUseCase {

    override fun execute(status: GpsStatus): Observable<GpsStatus> =
        LocationProvidersChangedReceiver.gpsChanges()
            .startWith(Observable.fromCallable { devicePositionResourceInterface.isLocationEnabled() })
            .map { enabled -> if (enabled) GpsStatus.ENABLED else GpsStatus.DISABLED }
            .distinctUntilChanged()
            .filter { it == status }
            .subscribeOn(threadScheduler.getIoScheduler())
            .observeOn(threadScheduler.getMainScheduler())
}
