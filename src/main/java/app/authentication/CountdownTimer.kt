/*
 * Emits a once-per-second countdown, keeping its start time across calls so a later call without a
 * reset resumes the same countdown.
 */
package app.authentication

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import model.CountdownState
import java.util.Date
import java.util.concurrent.TimeUnit

class CountdownTimer(
  private val threadScheduler: SchedulersProvider
) : CountdownSource {

  private var startTime: Long = currentTimeSeconds()

  companion object

  private fun remainingSeconds(
    countdownTime: Long,
    elapsed: Long
  ): CountdownState {
    val remaining = countdownTime - elapsed
    return if (elapsed == countdownTime) {
      CountdownState.Finished
    } else {
      CountdownState.Remaining(remaining)
    }
  }

  override fun countdown(
    countdownTime: Long,
    resetCountdown: Boolean
  ): Observable<CountdownState> {
    if (resetCountdown) {
      startTime = currentTimeSeconds()
    }

    val elapsed = currentTimeSeconds() - startTime
    if (elapsed >= countdownTime) {
      return Observable.just(CountdownState.Finished)
    }

    // Example: countdownTime 60 with 20 seconds elapsed gives 41 ticks, 20 through 60, the first
    // at once and then one per second; they map to Remaining(40) down to Remaining(1), then
    // Finished.
    val remainingRange = countdownTime - elapsed + 1
    return Observable.intervalRange(elapsed, remainingRange, 0, 1, TimeUnit.SECONDS)
      .map { tick -> remainingSeconds(countdownTime, tick) }
      .applyObservableScheduler(threadScheduler)
  }

  /**
   * Whole seconds since the epoch; integer division truncates the milliseconds.
   */
  fun currentTimeSeconds(): Long = Date().time / 1000
}
