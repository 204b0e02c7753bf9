/*
 * Registers the device with a session's authorization and reports the outcome as a Completable
 * that runs on the provided schedulers. The inner registration subscription is kept in a
 * CompositeDisposable that every call on this instance shares, and disposing any returned
 * Completable clears it. Failures are logged and then completed the same way as success, so
 * subscribers never receive an error.
 */
package app.session2

import app.device.DeviceResource
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.disposables.CompositeDisposable
import disposables.addTo
import logging.logger as logForObject
import reactive.Completable
import io.reactivex.CompletableEmitter
import rx.completeCompletable as completeObservable
import io.reactivex.rxkotlin.subscribeBy
import user.Session

class DeviceAssignment(
    private val deviceResource: DeviceResource,
    private val threadScheduler: SchedulersProvider,
) : DeviceAssigner {

    /**
     * Shared across assignDevice calls. clear() disposes every subscription it holds but leaves
     * the container usable for later calls.
     */
    private val disposables = CompositeDisposable()

    override fun assignDevice(session: Session): Completable {
        // Registration starts only when the returned Completable is subscribed, and runs once for
        // each subscription.
        return Completable.create { emitter: CompletableEmitter ->
            subscribeDeviceAssignment(session, emitter)
        }
            .doOnDispose { disposeAssignment() }
            .applyCompletableScheduler(threadScheduler)
    }

    private fun subscribeDeviceAssignment(
        session: Session,
        emitter: CompletableEmitter
    ) {
        deviceResource.registerDeviceWithAuthorization(session.authorization)
            .subscribeBy(
                onError = { error -> onAssignError(emitter, error) },
                onComplete = { onAssignComplete(emitter) },
            ).addTo(disposables)
    }

    private fun onAssignError(
        emitter: CompletableEmitter,
        throwable: Throwable
    ) {
        logForObject().logError(throwable) { assignErrorMessage() }
        emitter.completeObservable()
    }

    private fun assignErrorMessage(): String {
        return "the device could not be assigned to the user"
    }

    private fun onAssignComplete(emitter: CompletableEmitter) {
        emitter.completeObservable()
    }

    private fun disposeAssignment() {
        disposables.clear()
    }
}
