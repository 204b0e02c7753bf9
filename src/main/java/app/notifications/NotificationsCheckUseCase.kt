/*
 * Declares a single execute call that yields a Boolean Observable.
 */
package app.notifications

import io.reactivex.Observable

interface NotificationsCheckUseCase {
    fun execute(): Observable<Boolean>
}
