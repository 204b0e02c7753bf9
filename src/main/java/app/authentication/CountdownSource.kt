/*
 * Contract for a countdown stream, optionally restarted through resetCountdown.
 */
package app.authentication

import io.reactivex.Observable
import model.CountdownState

interface CountdownSource {
  fun countdown(
    countdownTime: Long,
    resetCountdown: Boolean
  ): Observable<CountdownState>
}
