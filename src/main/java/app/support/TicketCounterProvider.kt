package app.support

import be0.r_2
import com.cydaza.rider.domain.support.HelpTicketCounter

interface TicketCounterProvider {
    /**
     * Supplies the HelpTicketCounter wrapped in r_2.
     */
    fun getTicketCounter(): r_2<HelpTicketCounter>
}
