package app.support

import com.cydaza.rider.domain.support.HelpTicketCounter
import io.reactivex.Observable

interface TicketCounterProvider {
    /**
     * Supplies the HelpTicketCounter wrapped in Observable.
     */
    fun getTicketCounter(): Observable<HelpTicketCounter>
}
