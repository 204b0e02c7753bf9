package app.support.route

import io.reactivex.Completable

/** Invalidates the cached help ticket counter, so the next read fetches it again. */
fun interface TicketCounterSupplier {
    operator fun invoke(): Completable
}
