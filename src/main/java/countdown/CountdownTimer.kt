/*
 * Contract for a per-second countdown stream and milliseconds left before expiry.
 */
package countdown

import io.reactivex.Observable

interface CountdownTimer {
    fun countdown(remainingTime: Long): Observable<CountdownTick>
    fun remainingMillis(expirationTime: Long): Long
}
