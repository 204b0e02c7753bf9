package app.support.api

import app.support.TicketCounterProvider
import com.cydaza.rider.data.support.ticket.HelpTicketCounterApiClientDefinition
import com.cydaza.rider.domain.support.HelpTicketCounter
import io.reactivex.Observable

class HelpTicketCounterApiImpl(private val api: HelpTicketCounterApiClientDefinition) : TicketCounterProvider {
    override fun getTicketCounter(): Observable<HelpTicketCounter> = api.getTicketCounter().map { it.toDomain() }
}
