package app.support.route

import be0.b_2

/** Invalidates the cached help ticket counter, so the next read fetches it again. */
fun interface TicketCounterSupplier {
    operator fun invoke(): b_2
}
