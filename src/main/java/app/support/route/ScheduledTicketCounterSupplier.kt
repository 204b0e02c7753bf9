package app.support.route

import app.threading.SchedulersProvider
import io.reactivex.Completable

/** Clears the cached help ticket counter off the main thread, so the next read fetches it again. */
class ScheduledTicketCounterSupplier(
    private val helpTicketCounterResource: HelpTicketCounterRepository,
    private val threadScheduler: SchedulersProvider,
) : TicketCounterSupplier {

    override fun invoke(): Completable =
        helpTicketCounterResource.refresh()
            .subscribeOn(threadScheduler.getIoScheduler())
}
