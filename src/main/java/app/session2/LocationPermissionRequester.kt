/*
 * Turns the device location setting and runtime permission results into one LocationState per
 * subscription. If location is off, it emits DISABLED at once. Otherwise it requests the fine
 * group, and only on refusal requests the coarse group. Each branch emits one state and then
 * completes, so subscribers see FINE, COERCE, NOT_ALLOWED or DISABLED. execute adds the scheduler,
 * while observeLocationState leaves threading to the caller.
 */
package app.session2

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.permission.PermissionGroup
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionStatus
import location.DevicePositionResource
import location.LocationState
import reactive.Observable
import reactive.ObservableEmitter
import rx.completeObservable as emitComplete
import rx.nextObservable as emitNext

class LocationPermissionRequester(
    val permissionChecker: PermissionRequester,
    val devicePositionResource: DevicePositionResource,
    val threadScheduler: SchedulersProvider,
) : LocationStateSource {

    override fun execute(): Observable<LocationState> {
        return observeLocationState().applyObservableScheduler(threadScheduler)
    }

    override fun observeLocationState(): Observable<LocationState> {
        // Observable.create runs this block for each subscriber, so every subscription re-checks
        // the setting and asks for permissions again.
        return Observable.create<LocationState> { emitter ->
            if (devicePositionResource.isLocationEnabled()) {
                requestLocationPermission(
                    fine = { emitFineLocation(emitter) },
                    coarse = { emitCoarseLocation(emitter) },
                    onNotAllowedCoarse = { emitLocationDenied(emitter) },
                )
            } else {
                emitter.emitNext(LocationState.DISABLED)
                emitter.emitComplete()
            }
        }
    }

    /**
     * Any status other than GRANTED takes the denied path.
     */
    private fun onPermissionResult(
        granted: () -> Unit,
        denied: () -> Unit,
        state: PermissionStatus
    ) {
        if (state == PermissionStatus.GRANTED) {
            granted()
        } else {
            denied()
        }
    }

    private fun emitFineLocation(emitter: ObservableEmitter<LocationState>) {
        emitter.emitNext(LocationState.FINE)
        emitter.emitComplete()
    }

    private fun emitCoarseLocation(emitter: ObservableEmitter<LocationState>) {
        emitter.emitNext(LocationState.COERCE)
        emitter.emitComplete()
    }

    private fun emitLocationDenied(emitter: ObservableEmitter<LocationState>) {
        emitter.emitNext(LocationState.NOT_ALLOWED)
        emitter.emitComplete()
    }

    private fun requestLocationPermission(
        fine: () -> Unit,
        coarse: () -> Unit,
        onNotAllowedCoarse: () -> Unit
    ) {
        // A fine refusal chains into the coarse request. For example, fine denied then coarse
        // granted emits COERCE, and both refused emits NOT_ALLOWED.
        requestPermission(
            type = PermissionGroup.LocationPermissionGroup,
            granted = fine,
            denied = { requestCoarseOrDenied(coarse, onNotAllowedCoarse) }
        )
    }

    private fun requestCoarseOrDenied(granted: () -> Unit, onNotAllowedCoarse: () -> Unit) {
        requestPermission(
            type = PermissionGroup.CoarseLocationPermissionGroup,
            granted = granted,
            denied = onNotAllowedCoarse,
        )
    }

    private fun requestPermission(
        type: PermissionGroup,
        granted: () -> Unit,
        denied: () -> Unit
    ) {
        // The outcome arrives through the callback, so emission happens whenever the requester
        // invokes it, not during this call.
        permissionChecker.requestPermissions(type, { status ->
            onPermissionResult(granted, denied, status)
        })
    }
}
