package badpractices

import app.actions.ActionRequested
import app.actions2.toDomain
import be0.r_2
import com.cydaza.rider.data.cancel.badpractices.RalleLioBadPracticesApiDefinition

/** What the server asks of a rider who cancels the given journey (its cancel check). */
interface GetRalleLioBadPracticesUseCase {
    fun execute(journeyId: String): r_2<ActionRequested>
}

class GetRalleLioBadPracticesUseCaseImpl(
    private val api: RalleLioBadPracticesApiDefinition
) : GetRalleLioBadPracticesUseCase {
    override fun execute(journeyId: String): r_2<ActionRequested> =
        api.getRalleLioBadPractices(journeyId).map { it.data.toDomain() }
}
