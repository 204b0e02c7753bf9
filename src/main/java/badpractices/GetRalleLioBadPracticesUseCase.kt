package badpractices

import app.actions.ActionRequested
import io.reactivex.Observable

/** What the server asks of a rider who cancels the given journey (its cancel check). */
interface GetRalleLioBadPracticesUseCase {
    fun execute(journeyId: String): Observable<ActionRequested>
}

class GetRalleLioBadPracticesUseCaseImpl(
    private val resource: CancelBadPracticesResource
) : GetRalleLioBadPracticesUseCase {
    override fun execute(journeyId: String): Observable<ActionRequested> = resource.getRalleLioBadPractices(journeyId)
}
