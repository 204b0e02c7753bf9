package appstatus

import app.threading.SchedulersProvider
import appbuild.AppBuildResource
import io.reactivex.Observable
import settings.RemoteSettings
import yh.RetryPeriod
import yh.RetryTimerEvent
import java.util.concurrent.TimeUnit

/**
 * Whether this device runs a beta of the app that asks its tester to enroll. Store builds and
 * signed-in testers are not asked (Start); otherwise the tester has one period from the first check
 * (Countdown to that deadline), after which the beta build has expired (Timeout).
 */
interface GetBetaStatusUseCase {
    fun execute(period: RetryPeriod): Observable<RetryTimerEvent>
}

class GetBetaStatusUseCaseImpl(
    private val schedulersProvider: SchedulersProvider,
    private val appDistribution: AppDistribution,
    private val appBuildResource: AppBuildResource,
    private val remoteSettings: RemoteSettings,
    private val records: AppResource
) : GetBetaStatusUseCase {

    override fun execute(period: RetryPeriod): Observable<RetryTimerEvent> =
        Observable.fromCallable<RetryTimerEvent> {
            if (appBuildResource.buildVariant() == STORE_VARIANT || appDistribution.isTesterSignedIn()) {
                RetryTimerEvent.Start
            } else {
                val now = System.currentTimeMillis()
                val deadline = records.enrollmentDeadline(now + period.millis)
                if (now < deadline) {
                    RetryTimerEvent.Countdown(isDelayed = false, timestamp = deadline)
                } else {
                    RetryTimerEvent.Timeout(appBuildResource.buildVariant(), isDelayed = false, timestamp = deadline)
                }
            }
        }.subscribeOn(schedulersProvider.getIoScheduler())

    private val RetryPeriod.millis: Long
        get() = when (this) {
            RetryPeriod.WEEKLY -> TimeUnit.DAYS.toMillis(7)
        }

    private companion object {
        const val STORE_VARIANT = "store"
    }
}
