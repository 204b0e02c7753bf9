package startup

import app.threading.SchedulersProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** How long the splash stays: one tick after the delay, longer while a splash ad shows. */
interface SplashDelayUseCase {
    fun getDelay(adShown: Boolean): Observable<Long>
}

class SplashDelayUseCaseImpl(private val threadScheduler: SchedulersProvider) : SplashDelayUseCase {
    override fun getDelay(adShown: Boolean): Observable<Long> =
        Observable.timer(if (adShown) AD_DELAY_MS else DELAY_MS, TimeUnit.MILLISECONDS, threadScheduler.getIoScheduler())

    private companion object {
        const val DELAY_MS = 1_000L
        const val AD_DELAY_MS = 3_000L
    }
}
