package connectivity

import app.threading.SchedulersProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** The device's connection status, emitted at once and then on every check. */
interface SubscribeToConnectionChangesUseCase {
    fun execute(): Observable<ConnectionStatus>
}

/**
 * Asks the connection service every few seconds on the io scheduler; subscribers drop repeats.
 */
class ConnectionChangesUseCase(
    private val connectionService: AdService,
    private val threadScheduler: SchedulersProvider
) : SubscribeToConnectionChangesUseCase {

    override fun execute(): Observable<ConnectionStatus> =
        Observable.interval(0, CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS, threadScheduler.getIoScheduler())
            .map { if (connectionService.isNetworkAvailable()) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED }

    private companion object {
        const val CHECK_INTERVAL_SECONDS = 5L
    }
}
