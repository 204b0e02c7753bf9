package badpractices

import app.actions.ActionRequested
import io.reactivex.Observable

/** The server's cancel check of a journey: what it asks of a rider who cancels it. */
interface CancelBadPracticesApi {
    fun getRalleLioBadPractices(journeyId: String): Observable<ActionRequested>
}
