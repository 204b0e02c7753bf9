package com.cydaza.rider.domain.support

import cache.Keyed

/** The rider's help tickets with replies not yet read (the help menu item's badge). */
data class HelpTicketCounter(val unreadCounter: Int) : Keyed<String> {
    // One counter per rider: HelpTicketCounterRepositoryImpl reads it under this key.
    override val key: String get() = "help_ticket_counter"
}
