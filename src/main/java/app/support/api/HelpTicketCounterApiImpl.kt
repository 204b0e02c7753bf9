package app.support.api

import app.support.TicketCounterProvider
import be0.r_2
import com.cydaza.rider.data.support.ticket.HelpTicketCounterApiClientDefinition
import com.cydaza.rider.domain.support.HelpTicketCounter

class HelpTicketCounterApiImpl(private val api: HelpTicketCounterApiClientDefinition) : TicketCounterProvider {
    override fun getTicketCounter(): r_2<HelpTicketCounter> = api.getTicketCounter().map { it.toDomain() }
}
