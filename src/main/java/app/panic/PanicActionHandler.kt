/*
 * Turns a panic request for a journey into a stream of UI actions.
 */
package app.panic

import io.reactivex.Observable

interface PanicActionHandler {
    fun sendSms(journeyId: String): Observable<PanicAction>
}
