/*
 * Gives callers a single dispatch entry point that turns any support event into a Completable.
 */
package app.support.events

import io.reactivex.Completable

interface SupportEventHandler {

    fun dispatch(event: SupportEvent): Completable
}
