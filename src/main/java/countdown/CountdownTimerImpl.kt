/*
 * Turns a remaining time in seconds into a per-second stream of formatted labels. It also computes
 * the milliseconds left before an expiry, using the injected clock. The stream ends by failing
 * with CountdownFinishedException rather than by completing, so subscribers see the end in
 * onError.
 */
package countdown

import android.text.format.DateUtils
import clock.Clock
import com.solvovo.passenger.android.R
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import resources.ResourceProvider
import time.normalizeDuration

internal class CountdownTimerImpl(
    private val timeProvider: Clock,
    private val resourcesProvider: ResourceProvider
) : CountdownTimer {

    /**
     * The difference is clamped at zero, so an expiry already in the past gives 0 and never a
     * negative value.
     */
    override fun remainingMillis(expirationTime: Long): Long {
        return normalizeDuration(expirationTime - timeProvider.getDate().time).coerceAtLeast(0)
    }

    override fun countdown(remainingTime: Long): Observable<CountdownTick> {
        // Maps a tick number to the seconds left: with remainingTime 90, tick 1 shows 01:29 and
        // tick 90 shows 00:00.
        val formatTick = { second: Long ->
            val countdown = DateUtils.formatElapsedTime(remainingTime - second).toString()
            val value = resourcesProvider.getString(
                R.string.let_me_know_price_drop_hint_highlight,
                countdown
            )
            CountdownTick(value)
        }
        // Signals the end of the countdown through the error channel
        val finishedExceptionObservable = Observable.error<CountdownTick>(
            CountdownFinishedException()
        )
        // Emits 1 through remainingTime, the first at once and then one per second. A zero count
        // goes straight to the finishing error, and intervalRange rejects a negative count.
        val countdown = Observable
            .intervalRange(1, remainingTime, 0, 1, TimeUnit.SECONDS)
            .map(formatTick)
            .concatWith(finishedExceptionObservable)
            .onErrorResumeNext(::toErrorObservable)
        return countdown
    }

    private companion object {
        private fun toErrorObservable(throwable: Throwable): ObservableSource<CountdownTick> {
            return Observable.error(throwable)
        }
    }
}
