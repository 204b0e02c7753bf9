/*
 * Contract for invalidating the help ticket counter and observing its values as a stream.
 */
package app.support.route

import com.cydaza.rider.domain.support.HelpTicketCounter
import io.reactivex.Completable
import io.reactivex.Observable

interface HelpTicketCounterRepository {

    fun refresh(): Completable

    fun observeTicketCounter(): Observable<HelpTicketCounter>
}
