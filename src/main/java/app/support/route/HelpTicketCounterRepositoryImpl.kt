/*
 * Serves the help ticket counter from a tiered cache read under one fixed key, with the provider's
 * remote stream passed as the fallback source. Each value read that way is also pushed into a log
 * sink, whose later emissions follow on the observed stream. refresh only touches the cache and
 * fetches nothing by itself.
 */
package app.support.route

import io.reactivex.Completable
import io.reactivex.Observable
import cache.RxTieredCache
import cache.withFallbackItem
import cache.withKey
import com.cydaza.rider.domain.support.HelpTicketCounter
import reactive.LogSink
import reactive.RepositoryFactory
import app.support.TicketCounterProvider

private const val HELP_TICKET_COUNTER_KEY = "help_ticket_counter"

class HelpTicketCounterRepositoryImpl(
    private val api: TicketCounterProvider,
    private val repository: RxTieredCache<String, HelpTicketCounter>
) : HelpTicketCounterRepository {

    private val counterSubject: LogSink<HelpTicketCounter> = RepositoryFactory.create()

    override fun refresh(): Completable =
        repository.clearReactive()

    override fun observeTicketCounter(): Observable<HelpTicketCounter> =
        counterSubject.observe().startWith(observeMergedCounter().doOnNext { counter -> onCounterReceived(counter) })

    private fun onCounterReceived(counter: HelpTicketCounter) {
        counterSubject.emit(counter)
    }

    private fun fetchRemoteCounter(): Observable<HelpTicketCounter> =
        api.getTicketCounter()

    private fun observeMergedCounter(): Observable<HelpTicketCounter> =
        repository
            .withKey(HELP_TICKET_COUNTER_KEY)
            .withFallbackItem(fetchRemoteCounter())
}
