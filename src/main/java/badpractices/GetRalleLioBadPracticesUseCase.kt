package badpractices

import app.actions.ActionRequested
import be0.r_2

/** What the server asks of a rider who cancels the given journey (its cancel check). */
interface GetRalleLioBadPracticesUseCase {
    fun execute(journeyId: String): r_2<ActionRequested>
}

class GetRalleLioBadPracticesUseCaseImpl(
    private val resource: CancelBadPracticesResource
) : GetRalleLioBadPracticesUseCase {
    override fun execute(journeyId: String): r_2<ActionRequested> = resource.getRalleLioBadPractices(journeyId)
}
