package here

import herelocation.HereLocationResult
import io.reactivex.Observable
import reactive.LogSink
import reactive.RepositoryFactory

/** The results of the session's HERE location lookups, failed ones included. */
class HereStream {

    private val results: LogSink<Result<HereLocationResult>> = RepositoryFactory.create()

    fun locationResults(): Observable<Result<HereLocationResult>> = results.observe()

    fun emit(result: Result<HereLocationResult>) = results.emit(result)
}
