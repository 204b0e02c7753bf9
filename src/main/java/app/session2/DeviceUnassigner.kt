/*
 * Re-registers the current device and exposes the result as a Completable on the provided
 * schedulers. onErrorComplete turns any registration failure into normal completion, so callers
 * never see it.
 */
package app.session2

import app.device.DeviceResource
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import reactive.Completable
import rx.toCompletable

class DeviceUnassigner(
        private val deviceResource: DeviceResource,
        private val threadScheduler: SchedulersProvider,
): DeviceUnassignUseCase {

    override fun execute(): Completable {
        return deviceResource.registerCurrentDevice()
                .toCompletable()
                .onErrorComplete()
                .applyCompletableScheduler(threadScheduler)
    }
}
