package cancelbadpracticesdata

import app.actions2.toDomain
import badpractices.CancelBadPracticesApi
import com.cydaza.rider.data.cancel.badpractices.RalleLioBadPracticesApiDefinition

class CancelBadPracticesApiImpl(private val definition: RalleLioBadPracticesApiDefinition) : CancelBadPracticesApi {
    override fun getRalleLioBadPractices(journeyId: String) =
        definition.getRalleLioBadPractices(journeyId).map { it.data.toDomain() }
}
