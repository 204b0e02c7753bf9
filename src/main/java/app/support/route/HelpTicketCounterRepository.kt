package app.support.route

import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.support.HelpTicketCounter

interface HelpTicketCounterRepository {

    /**
     * The implementation only clears the cache and emits no counter itself.
     */
    fun refresh(): b_2

    fun observeTicketCounter(): r_2<HelpTicketCounter>
}
